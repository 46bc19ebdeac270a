/*
 * Stand-in for the video engine (media3): TrackGroup: tracks of one type (c: 1 audio, 2 video, 3 text) and their formats (d).
 */
package o1;

public final class e1_2 {
    public final int c;
    public final p_2[] d;

    public e1_2(int type, p_2... formats) {
        this.c = type;
        this.d = formats;
    }
}
