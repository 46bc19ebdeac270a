/*
 * Stand-in for the video engine (media3): MediaCodecVideoRenderer: the video renderer. It decodes nothing; the player calls frameMetadataListener for each
 * frame it would show.
 */
package androidx.media3.exoplayer.video;

public final class MediaCodecVideoRenderer {
    public boolean enableDecoderFallback;
    public VideoFrameMetadataListener frameMetadataListener;
}
