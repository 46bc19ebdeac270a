/*
 * Stand-in for the video engine (media3 ExoPlayer): PlaybackInfo: the player's state (e: 1 idle, 2 buffering, 3 ready, 4 ended), period (b), loading period, offload sleep flag (p) and buffered/current positions (q, s, r; us).
 */
package w1;

public final class w0_2 {
    public int e = 1;
    public Object b;
    public Object loadingMediaPeriodId;
    public boolean p;
    public long q;
    public long r;
    public long s;

    w0_2 copy() {
        w0_2 info = new w0_2();
        info.e = e;
        info.b = b;
        info.loadingMediaPeriodId = loadingMediaPeriodId;
        info.p = p;
        info.q = q;
        info.r = r;
        info.s = s;
        return info;
    }

    /** A copy that is not sleeping for offload. */
    public w0_2 a() {
        w0_2 info = copy();
        info.p = false;
        return info;
    }

    /** A copy with the given loading period. */
    public w0_2 c(Object loadingPeriod) {
        w0_2 info = copy();
        info.loadingMediaPeriodId = loadingPeriod;
        return info;
    }
}
