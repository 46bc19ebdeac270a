/*
 * Stand-in for the video engine (media3): TrackGroup: tracks of one type (C.TRACK_TYPE_*: 1 audio, 2 video, 3
 * text) and their formats.
 */
package androidx.media3.common;

public final class TrackGroup {
    public final int type;
    public final Format[] formats;

    public TrackGroup(int type, Format... formats) {
        this.type = type;
        this.formats = formats;
    }
}
