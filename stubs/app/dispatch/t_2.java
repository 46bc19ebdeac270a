/*
 * Stand-in for the video engine (media3 session): MediaController: drives the session's player (MediaView.mediaController).
 */
package app.dispatch;

import android.content.Context;
import android.os.Looper;

import l5.j;

import androidx.media3.exoplayer.ExoPlayer;

public final class t_2 {
    private final ExoPlayer player;

    public t_2(Context context, n4 token, j listener, Looper looper, a4.v_2 future) {
        this.player = token.a;
    }

    /** Plays, preparing again first when the player was stopped. */
    public void resume() {
        if (player.getPlaybackState() == 1) {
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

    public void stopPlayback() {
        player.stop();
    }
}
