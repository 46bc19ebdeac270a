/*
 * Stand-in for the video engine (media3): Format: id, label, language, sample mime type, width,
 * height and frame rate of a track.
 */
package androidx.media3.common;

public final class Format {
    public final String id;
    public final String label;
    public final String language;
    public final String sampleMimeType;
    public final int width;
    public final int height;
    public final float frameRate;

    public Format(String id, String label, String language, String sampleMimeType, int width, int height, float frameRate) {
        this.id = id;
        this.label = label;
        this.language = language;
        this.sampleMimeType = sampleMimeType;
        this.width = width;
        this.height = height;
        this.frameRate = frameRate;
    }
}
