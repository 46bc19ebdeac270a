/*
 * Stand-in for the video engine (media3): ConditionVariable: a() opens it, b(timeout) waits for it.
 */
package r1;

public final class g_2 {
    private boolean open;

    /** The clock is the engine's; the stand-in waits on wall time. */
    public g_2(Object clock) {
    }

    public synchronized void a() {
        open = true;
        notifyAll();
    }

    /** Waits up to timeoutMs for a(); true when opened. */
    public synchronized boolean b(long timeoutMs) {
        long end = System.currentTimeMillis() + timeoutMs;
        while (!open) {
            long left = end - System.currentTimeMillis();
            if (left <= 0) {
                return false;
            }
            try {
                wait(left);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return open;
            }
        }
        return true;
    }
}
