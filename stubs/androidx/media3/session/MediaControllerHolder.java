/*
 * Stand-in for the video engine (media3 session): MediaControllerHolder, the future a MediaController
 * is handed through (set once, get waits for it).
 */
package androidx.media3.session;

import android.os.Looper;

public final class MediaControllerHolder {
    private Object value;
    private boolean done;

    public MediaControllerHolder(Looper looper) {
    }

    public synchronized void setController(Object result) {
        value = result;
        done = true;
        notifyAll();
    }

    public synchronized Object get() throws InterruptedException {
        while (!done) {
            wait();
        }
        return value;
    }

    /** The task that completes a holder with its controller (kind 0). */
    public static final class SetControllerTask implements Runnable {
        private final MediaControllerHolder future;
        private final Object controller;

        public SetControllerTask(MediaControllerHolder future, Object controller, int kind) {
            this.future = future;
            this.controller = controller;
        }

        @Override
        public void run() {
            future.setController(controller);
        }
    }
}
