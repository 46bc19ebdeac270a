/*
 * Stand-in for the video engine (media3 session): MediaController: drives the session's player (MediaViewBase.mediaController).
 */
package androidx.media3.session;

import android.content.Context;
import android.os.Looper;

import androidx.media3.common.Player;
import androidx.media3.exoplayer.ExoPlayer;

public final class MediaController {
    private final ExoPlayer player;

    public MediaController(Context context, SessionToken token, Listener listener, Looper looper, MediaControllerHolder future) {
        this.player = token.player;
    }

    /** Plays, preparing again first when the player was stopped. */
    public void play() {
        if (player.getPlaybackState() == Player.STATE_IDLE) {
            player.prepare();
        }
        player.play();
    }

    public void pause() {
        player.pause();
    }

    public void seekBack() {
        player.seekBack();
    }

    public void seekForward() {
        player.seekForward();
    }

    public void stop() {
        player.stop();
    }

    /** The controller's listener; the stand-in controller sends it nothing. */
    public static final class Listener {
        public Listener(int kind) {
        }
    }
}
