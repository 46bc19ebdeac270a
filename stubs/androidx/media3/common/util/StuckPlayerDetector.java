/*
 * Stand-in for the video engine (media3): a helper that listens to the player (a) with its own listener (b) on a handler (f).
 */
package androidx.media3.common.util;

import w1.v_2;

import androidx.media3.common.Player;
public final class StuckPlayerDetector {
    public final Object player;
    public final Object playerListener;
    public final Object handler;

    public StuckPlayerDetector(v_2 player, HandlerWrapper handler) {
        this.player = player;
        this.playerListener = new StuckPlayerDetector.DetectorListener();
        this.handler = handler;
        player.A0((StuckPlayerDetector.DetectorListener) playerListener);
    }

    public static final class DetectorListener implements Player.Listener {
    }
}
