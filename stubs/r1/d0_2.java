/*
 * Stand-in for the video engine (media3): HandlerWrapper over a Handler (a): messages (a(what, obj).b() sends) and posts (c).
 */
package r1;

import android.os.Handler;
import android.os.Looper;

public final class d0_2 {
    public final Handler a;

    public d0_2(Handler handler) {
        this.a = handler;
    }

    public Msg a(int what, Object obj) {
        return new Msg(a.obtainMessage(what, obj));
    }

    public boolean c(Runnable task) {
        return a.post(task);
    }

    public static final class Msg {
        private final android.os.Message message;

        Msg(android.os.Message message) {
            this.message = message;
        }

        /** Sends the message; on the handler's own thread it is handled at once. */
        public void b() {
            Handler target = message.getTarget();
            if (target.getLooper() == Looper.myLooper()) {
                target.dispatchMessage(message);
            } else {
                message.sendToTarget();
            }
        }
    }
}
