/*
 * Stand-in for the video engine (media3 session): SessionToken; player is the session's player.
 */
package androidx.media3.session;

import androidx.media3.exoplayer.ExoPlayer;

public final class SessionToken {
    public final ExoPlayer player;

    public SessionToken(ExoPlayer player) {
        this.player = player;
    }
}
