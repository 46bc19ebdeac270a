/*
 * Stand-in for the video engine (media3): C, the media3 constants the player and its callers use.
 */
package androidx.media3.common;

public final class C {
    /** No known time or duration. */
    public static final long TIME_UNSET = Long.MIN_VALUE + 1;
    /** No index. */
    public static final int INDEX_UNSET = -1;
    /** No length. */
    public static final int LENGTH_UNSET = -1;

    public static final int TRACK_TYPE_AUDIO = 1;
    public static final int TRACK_TYPE_VIDEO = 2;
    public static final int TRACK_TYPE_TEXT = 3;

    /** Track support: the renderer handles the format. */
    public static final int FORMAT_HANDLED = 4;

    public static final int SELECTION_FLAG_DEFAULT = 1;
    public static final int ROLE_FLAG_SUBTITLE = 1 << 7;

    public static final int AUDIO_CONTENT_TYPE_MOVIE = 3;
    public static final int USAGE_MEDIA = 1;
    public static final int ALLOW_CAPTURE_BY_ALL = 1;
    public static final int SPATIALIZATION_BEHAVIOR_AUTO = 0;

    private C() {
    }
}
