package app.mediaview;

import com.calroria.mediaview.MediaView;

/**
 * Only onBufferingChanged must be implemented; every other callback defaults to doing nothing.
 */
public interface MediaViewListener {
    void onBufferingChanged(boolean buffering);

    default void onPlayWhenReadyChanged(MediaView target, boolean playWhenReady) {
    }

    default void onRenderedFirstFrame(MediaView target) {
    }

    default void onStreamReady(MediaView target) {
    }

    default void onError(String message) {
    }

    default void onFpsChanged(MediaView target, float fps) {
    }

    /**
     * Receives only the video height.
     */
    default void onVideoSizeChanged(MediaView target, int videoHeight) {
    }

    default void onPlaybackSpeedChanged(float playbackSpeed) {
    }

    default void onStreamSwitched(StreamSource src) {
    }

    /**
     * A new stream starts loading; receives the content playing until now (null for the first).
     */
    default void onLoadStart(StreamSource previous) {
    }

    default void onFullScreenChanged(boolean fullScreen) {
    }

    /**
     * The player's tracks or their selection changed; the view's track lists are rebuilt.
     */
    default void onTrackChanged(MediaView target) {
    }
}
