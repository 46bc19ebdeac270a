/*
 * Stand-in for the video engine's video size (media3 VideoSize).
 */
package media;

public final class ValueHolder {
    public final int width;
    public final int height;

    public ValueHolder(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
