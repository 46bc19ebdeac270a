/*
 * Stand-in for the video engine (media3): MediaItem.LiveConfiguration (target, min and max live offsets in ms).
 */
package o1;

import a2.t_2;

public final class y_2 {
    public final long targetOffsetMs;
    public final long minOffsetMs;
    public final long maxOffsetMs;

    public y_2(t_2 builder) {
        this.targetOffsetMs = builder.a;
        this.minOffsetMs = builder.b;
        this.maxOffsetMs = builder.c;
    }

    /** A builder holding these values. */
    public t_2 a() {
        t_2 builder = new t_2();
        builder.a = targetOffsetMs;
        builder.b = minOffsetMs;
        builder.c = maxOffsetMs;
        return builder;
    }
}
