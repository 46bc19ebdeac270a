/*
 * Stand-in for the video engine (media3): the future a MediaController is handed through (set once, get waits for it).
 */
package a4;

import android.os.Looper;

public final class v_2 {
    private Object value;
    private boolean done;

    public v_2(Looper looper) {
    }

    public synchronized void set(Object result) {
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
}
