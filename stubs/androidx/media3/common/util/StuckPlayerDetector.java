/*
 * Stand-in for the video engine (media3): StuckPlayerDetector: listens to the player with its own listener
 * and keeps a handler; the stand-in detects nothing.
 */
package androidx.media3.common.util;

import androidx.media3.common.Player;
import androidx.media3.exoplayer.ExoPlayer;

public final class StuckPlayerDetector {
    public final Object player;
    public final Object playerListener;
    public final Object handler;

    public StuckPlayerDetector(ExoPlayer player, HandlerWrapper handler) {
        this.player = player;
        this.playerListener = new DetectorListener();
        this.handler = handler;
        player.addListener((DetectorListener) playerListener);
    }

    /** The detector's player listener; the stand-in needs no callback. */
    public static final class DetectorListener implements Player.Listener {
    }
}
