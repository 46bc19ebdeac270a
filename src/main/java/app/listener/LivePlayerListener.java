/*
 * Updates a LiveStreamsActivity from player events. Frame-rate reports are moved to the UI thread
 * through StatsUpdateRunnable, and buffering changes call updateControllerInfo or onResume. A
 * ready stream shows its resolution and audio track label on two buttons.
 */
package app.listener;

import com.evroza.app.activity.LiveStreamsActivity;
import com.calroria.mediaview.MediaView;
import app.mediaview.MediaViewListener;

public final class LivePlayerListener implements MediaViewListener {

    public final LiveStreamsActivity activity;

    public LivePlayerListener(LiveStreamsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFpsChanged(MediaView view, float fps) {

        StatsUpdateRunnable runnable =
                new StatsUpdateRunnable(this, fps, view, 0);

        // The views are touched only inside the runnable, which runs on the UI thread.
        activity.runOnUiThread(runnable);
    }

    @Override
    public void onBufferingChanged(boolean isBuffering) {

        LiveStreamsActivity liveActivity = activity;

        if (isBuffering) {
            liveActivity.updateControllerInfo();
        } else {
            liveActivity.onResume();
        }
    }

    @Override
    public void onStreamReady(MediaView view) {
        // A ready stream is handled exactly like the first rendered frame.
        onRenderedFirstFrame(view);
    }

    @Override
    public void onRenderedFirstFrame(MediaView view) {

        LiveStreamsActivity liveActivity = activity;

        String videoResolution =
                view.getCurrentVideoWidth() + "x" +
                        view.getCurrentVideoHeight();

        liveActivity.videoButton.setText(videoResolution);

        String audioLabel =
                view.getCurrentAudioTrack().getLabel();

        liveActivity.audioButton.setText(audioLabel);
    }
}
