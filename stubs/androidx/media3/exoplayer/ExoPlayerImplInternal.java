/*
 * Stand-in for the video engine (media3 ExoPlayer): ExoPlayerImplInternal. The stand-in has no
 * playback thread: it lives on the player's looper (playbackLooper), and the messages of its handler
 * are handled at once there; MSG_RELEASE opens the condition it carries. released is
 * set once release was sent.
 */
package androidx.media3.exoplayer;

import android.os.Handler;
import android.os.Looper;

import androidx.media3.common.util.ConditionVariable;
import androidx.media3.common.util.HandlerWrapper;

public final class ExoPlayerImplInternal {
    /** Release: its payload is the ConditionVariable to open. */
    public static final int MSG_RELEASE = 7;

    public final Looper playbackLooper;
    public final HandlerWrapper handler;
    public final Object clock = new Object();
    public final long releaseTimeoutMs = 500L;
    public boolean released;

    ExoPlayerImplInternal(Looper looper) {
        this.playbackLooper = looper;
        this.handler = new HandlerWrapper(new Handler(looper, message -> {
            if (message.what == MSG_RELEASE) {
                ((ConditionVariable) message.obj).open();
            }
            return true;
        }));
    }
}
