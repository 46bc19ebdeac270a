/*
 * Stand-in for the video engine (media3): HandlerWrapper over a Handler: messages (obtainMessage(what, obj)
 * .sendToTarget()) and posts.
 */
package androidx.media3.common.util;

import android.os.Handler;
import android.os.Looper;

public final class HandlerWrapper {
    public final Handler handler;

    public HandlerWrapper(Handler handler) {
        this.handler = handler;
    }

    public Message obtainMessage(int what, Object obj) {
        return new Message(handler.obtainMessage(what, obj));
    }

    public boolean post(Runnable task) {
        return handler.post(task);
    }

    /** A message of the wrapped handler. */
    public static final class Message {
        private final android.os.Message message;

        Message(android.os.Message message) {
            this.message = message;
        }

        /** Sends the message; on the handler's own thread it is handled at once. */
        public void sendToTarget() {
            Handler target = message.getTarget();
            if (target.getLooper() == Looper.myLooper()) {
                target.dispatchMessage(message);
            } else {
                message.sendToTarget();
            }
        }
    }
}
