/*
 * Stand-in for the video engine (media3 session): MediaSession. Sessions register under their id
 * (SESSION_ID_TO_SESSION_MAP, guarded by STATIC_LOCK); impl is its implementation.
 */
package androidx.media3.session;

import android.content.Context;
import android.os.Bundle;

import androidx.media3.datasource.DataSourceBitmapLoader;
import androidx.media3.exoplayer.ExoPlayer;

import com.google.common.collect.ImmutableList;

import java.util.HashMap;

public final class MediaSession {
    public static final Object STATIC_LOCK = new Object();
    public static final HashMap<String, MediaSession> SESSION_ID_TO_SESSION_MAP = new HashMap<>();

    public final MediaSessionImpl impl;

    public MediaSession(Context context, String id, ExoPlayer player, ImmutableList customLayout, ImmutableList mediaButtons, ImmutableList commandButtons,
            Callback callback, Bundle sessionExtras, Bundle tokenExtras, DataSourceBitmapLoader bitmapLoader) {
        synchronized (STATIC_LOCK) {
            if (SESSION_ID_TO_SESSION_MAP.containsKey(id)) {
                throw new IllegalStateException("Session ID must be unique. ID=" + id);
            }
            SESSION_ID_TO_SESSION_MAP.put(id, this);
        }
        this.impl = new MediaSessionImpl(id, new SessionToken(player));
    }

    /** The session's callback; the stand-in session needs none of its hooks. */
    public static final class Callback {
        public Callback(int kind) {
        }
    }
}
