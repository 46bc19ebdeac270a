package app.mediaview;

import android.content.Context;
import android.os.Looper;

import com.google.common.collect.Iterables;

import java.util.ArrayList;

import renderer.SessionWrapper;

import video.VideoRenderer;

public final class FallbackRenderersFactory extends w1.i {
	public FallbackRenderersFactory(Context context) {
		super(context);
	}

	@Override
	public void buildVideoRenderers(Context context, SessionWrapper sessionWrapper, Looper looper, int extensionRendererMode, ArrayList out) {
		super.buildVideoRenderers(context, sessionWrapper, looper, extensionRendererMode, out);
		// Relies on the base call having appended a VideoRenderer as the last entry of out;
		// otherwise the cast fails.
		VideoRenderer video = (VideoRenderer) Iterables.getLast(out);
		video.fallbackEnabled = true;
	}
}
