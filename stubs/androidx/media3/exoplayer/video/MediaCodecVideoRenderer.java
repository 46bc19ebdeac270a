/*
 * Stand-in for the video engine (media3): MediaCodecVideoRenderer: the video renderer. It decodes nothing; the player calls frameMetadataListener for each
 * frame it would show.
 */
package androidx.media3.exoplayer.video;

import androidx.media3.exoplayer.Renderer;

public final class MediaCodecVideoRenderer implements Renderer {
    public boolean enableDecoderFallback;
    public VideoFrameMetadataListener frameMetadataListener;
}
