/*
 * Stand-in for the video engine (media3): Size (width, height); d is the zero size.
 */
package q1;

public final class c_2 {
    public static final c_2 d = new c_2(0, 0);

    public final int width;
    public final int height;

    public c_2(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
