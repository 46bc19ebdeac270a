/*
 * Stand-in for the video engine (media3): ConditionVariable: open() opens it, block(timeout) waits for it.
 */
package androidx.media3.common.util;

public final class ConditionVariable {
    private boolean open;

    /** The clock is the engine's; the stand-in waits on wall time. */
    public ConditionVariable(Object clock) {
    }

    public synchronized void open() {
        open = true;
        notifyAll();
    }

    /** Waits up to timeoutMs for open(); true when opened. */
    public synchronized boolean block(long timeoutMs) {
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
