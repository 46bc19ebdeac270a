/*
 * Stand-in for the video engine (media3): Size (width, height); ZERO is the zero size.
 */
package androidx.media3.common.util;

public final class Size {
    public static final Size ZERO = new Size(0, 0);

    public final int width;
    public final int height;

    public Size(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
