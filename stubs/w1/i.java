/*
 * Stand-in for the video engine (media3 ExoPlayer): DefaultRenderersFactory (c extension renderer mode, d decoder fallback). It builds the one video renderer the stand-in player has.
 */
package w1;

import android.content.Context;
import android.os.Looper;

import java.util.ArrayList;

import renderer.SessionWrapper;

import video.VideoRenderer;

public class i {
    public final Context context;
    public int c;
    public boolean d;

    public i(Context context) {
        this.context = context;
    }

    public void buildVideoRenderers(Context context, SessionWrapper codecSelector, Looper looper, int extensionRendererMode,
            ArrayList out) {
        VideoRenderer renderer = new VideoRenderer();
        renderer.fallbackEnabled = d;
        out.add(renderer);
    }
}
