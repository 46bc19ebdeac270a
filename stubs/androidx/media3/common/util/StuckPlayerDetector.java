/*
 * Stand-in for the video engine (media3): a helper that listens to the player (a) with its own listener (b) on a handler (f).
 */
package androidx.media3.common.util;

import androidx.media3.exoplayer.ExoPlayer;

import androidx.media3.common.Player;
public final class StuckPlayerDetector {
    public final Object player;
    public final Object playerListener;
    public final Object handler;

    public StuckPlayerDetector(ExoPlayer player, HandlerWrapper handler) {
        this.player = player;
        this.playerListener = new StuckPlayerDetector.DetectorListener();
        this.handler = handler;
        player.addListener((StuckPlayerDetector.DetectorListener) playerListener);
    }

    public static final class DetectorListener implements Player.Listener {
    }
}
