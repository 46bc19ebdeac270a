/*
 * Stand-in for the video engine (media3): C, the constants the stand-in uses.
 */
package androidx.media3.common;

public final class C {
    /** No known time or duration. */
    public static final long TIME_UNSET = Long.MIN_VALUE + 1;

    public static final int TRACK_TYPE_AUDIO = 1;
    public static final int TRACK_TYPE_VIDEO = 2;
    public static final int TRACK_TYPE_TEXT = 3;

    private C() {
    }
}
