/*
 * Stand-in for the video engine (media3): Format: id (a), label (b), language (d), sample mime type (n), height (v), frame rate (y).
 */
package o1;

public final class p_2 {
    public final String a;
    public final String b;
    public final String d;
    public final String n;
    public final int width;
    public final int v;
    public final float y;

    public p_2(String id, String label, String language, String sampleMimeType, int width, int height, float frameRate) {
        this.a = id;
        this.b = label;
        this.d = language;
        this.n = sampleMimeType;
        this.width = width;
        this.v = height;
        this.y = frameRate;
    }
}
