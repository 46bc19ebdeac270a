package app.mediaview;

import android.content.Context;
import android.os.Looper;

import com.google.common.collect.Iterables;

import java.util.ArrayList;

import androidx.media3.exoplayer.mediacodec.MediaCodecSelector;

import androidx.media3.exoplayer.video.MediaCodecVideoRenderer;
import androidx.media3.exoplayer.DefaultRenderersFactory;

public final class FallbackRenderersFactory extends DefaultRenderersFactory {
	public FallbackRenderersFactory(Context context) {
		super(context);
	}

	@Override
	public void buildVideoRenderers(Context context, MediaCodecSelector mediaCodecSelector, Looper looper, int extensionRendererMode, ArrayList out) {
		super.buildVideoRenderers(context, mediaCodecSelector, looper, extensionRendererMode, out);
		// Relies on the base call having appended a MediaCodecVideoRenderer as the last entry of out;
		// otherwise the cast fails.
		MediaCodecVideoRenderer video = (MediaCodecVideoRenderer) Iterables.getLast(out);
		video.enableDecoderFallback = true;
	}
}
