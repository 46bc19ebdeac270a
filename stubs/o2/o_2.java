/*
 * Stand-in for the video engine (media3): the task an analytics collector posts on release (kind 11).
 */
package o2;

public final class o_2 implements Runnable {
    public final int kind;
    public final Object target;

    public o_2(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        ((x1.m_2) target).release();
    }
}
