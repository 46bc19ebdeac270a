/*
 * Stand-in for the video engine (media3 ExoPlayer): ExoPlayer.Builder. Its setters are guarded on B (build called).
 */
package w1;

import android.content.Context;

import i2.p_2;

import androidx.media3.common.AudioAttributes;

public final class l_2 {
    public final Context a;
    public boolean B;
    /** Renderers factory supplier. */
    public p_2 c;
    /** Track selector supplier. */
    public p_2 e;
    /** Load control supplier. */
    public p_2 f;
    /** Bandwidth meter supplier. */
    public p_2 g;
    public AudioAttributes j;
    public boolean k;
    public boolean l;

    public l_2(Context context) {
        this.a = context;
    }
}
