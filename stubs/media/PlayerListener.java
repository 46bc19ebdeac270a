/*
 * Stand-in for the video engine's player listener (media3 Player.Listener). The engine stand-in
 * (w1.v_2) calls these; every callback defaults to doing nothing.
 */
package media;

import o1.l1_2;

import subtitles.PlayerDefaults;

public interface PlayerListener {
    /** 1 idle, 2 buffering, 3 ready, 4 ended. */
    default void onPlaybackStateChanged(int playbackState) {
    }

    default void onPlaybackParametersChanged(PlaybackParams playbackParameters) {
    }

    default void onPlayWhenReadyChanged(boolean playWhenReady) {
    }

    default void onVideoSizeChanged(ValueHolder videoSize) {
    }

    default void onPlayerError(HistoryAction error) {
    }

    default void onRenderedFirstFrame() {
    }

    default void onTracksChanged(l1_2 tracks) {
    }

    /** Not a media3 callback: sent once per item, when it first becomes ready. */
    default void onStreamReady() {
    }

    default void onCuesChanged(PlayerDefaults cues) {
    }
}
