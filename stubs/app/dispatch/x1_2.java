/*
 * Stand-in for the video engine (media3 session): MediaSession. Sessions register under their id (c, guarded by b); a is its implementation.
 */
package app.dispatch;

import android.content.Context;
import android.os.Bundle;

import java.util.HashMap;

import com.google.common.collect.ImmutableList;

import u8.d_2;

import androidx.media3.exoplayer.ExoPlayer;

public final class x1_2 {
    public static final Object b = new Object();
    public static final HashMap<String, x1_2> c = new HashMap<>();

    public final i2_2 a;

    public x1_2(Context context, String id, ExoPlayer player, ImmutableList customLayout, ImmutableList mediaButtons, ImmutableList commandButtons,
            d_2 callback, Bundle sessionExtras, Bundle tokenExtras, t1.j bitmapLoader) {
        synchronized (b) {
            if (c.containsKey(id)) {
                throw new IllegalStateException("Session ID must be unique. ID=" + id);
            }
            c.put(id, this);
        }
        this.a = new i2_2(id, new n4(player));
    }
}
