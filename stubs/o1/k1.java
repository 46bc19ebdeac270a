/*
 * Stand-in for the video engine (media3): Tracks.Group: a track group with its length (a), support per track (d, 4 = handled) and selection per track (e).
 */
package o1;

public final class k1 {
    public final int a;
    public final e1_2 b;
    public final int[] d;
    public final boolean[] e;

    public k1(e1_2 group, int[] support, boolean[] selected) {
        this.a = group.d.length;
        this.b = group;
        this.d = support;
        this.e = selected;
    }
}
