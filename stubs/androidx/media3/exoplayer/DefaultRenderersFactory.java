/*
 * Stand-in for the video engine (media3 ExoPlayer): DefaultRenderersFactory (extension renderer mode, decoder fallback). It
 * builds the one video renderer the stand-in player has.
 */
package androidx.media3.exoplayer;

import android.content.Context;
import android.os.Looper;

import androidx.media3.exoplayer.mediacodec.MediaCodecSelector;
import androidx.media3.exoplayer.video.MediaCodecVideoRenderer;

import java.util.ArrayList;

public class DefaultRenderersFactory {
    /** Extension renderers are preferred to the built-in ones. */
    public static final int EXTENSION_RENDERER_MODE_PREFER = 2;

    public final Context context;
    public int extensionRendererMode;
    public boolean enableDecoderFallback;

    public DefaultRenderersFactory(Context context) {
        this.context = context;
    }

    public void buildVideoRenderers(Context context, MediaCodecSelector codecSelector, Looper looper, int extensionRendererMode,
            ArrayList out) {
        MediaCodecVideoRenderer renderer = new MediaCodecVideoRenderer();
        renderer.enableDecoderFallback = enableDecoderFallback;
        out.add(renderer);
    }
}
