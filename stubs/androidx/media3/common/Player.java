/*
 * Stand-in for the video engine (media3): Player, here the playback states and the player
 * listener.
 */
package androidx.media3.common;

import androidx.media3.common.text.CueGroup;

public interface Player {
    int STATE_IDLE = 1;
    int STATE_BUFFERING = 2;
    int STATE_READY = 3;
    int STATE_ENDED = 4;

    /** The event of a player error. */
    int EVENT_PLAYER_ERROR = 10;

    /** The player listener. The engine stand-in calls these; every callback defaults to doing nothing. */
    public interface Listener {
        /** One of the STATE_* values: 1 idle, 2 buffering, 3 ready, 4 ended. */
        default void onPlaybackStateChanged(int playbackState) {
        }

        default void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {
        }

        default void onPlayWhenReadyChanged(boolean playWhenReady) {
        }

        default void onVideoSizeChanged(VideoSize videoSize) {
        }

        default void onPlayerError(PlaybackException error) {
        }

        default void onRenderedFirstFrame() {
        }

        default void onTracksChanged(Tracks tracks) {
        }

        /** Not a media3 callback: sent once per item, when it first becomes ready. */
        default void onStreamReady() {
        }

        default void onCuesChanged(CueGroup cues) {
        }
    }
}
