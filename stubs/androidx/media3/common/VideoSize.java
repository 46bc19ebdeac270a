/*
 * Stand-in for the video engine's video size (media3 VideoSize).
 */
package androidx.media3.common;

public final class VideoSize {
    public final int width;
    public final int height;

    public VideoSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
