/*
 * Stand-in for the video engine (media3 session): SessionToken; a is the session's player.
 */
package app.dispatch;

import androidx.media3.exoplayer.ExoPlayer;

public final class n4 {
    public final ExoPlayer a;

    public n4(ExoPlayer player) {
        this.a = player;
    }
}
