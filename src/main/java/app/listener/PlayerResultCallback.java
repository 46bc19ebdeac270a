/*
 * Applies the choices returned from the player's track and subtitle screens to
 * PlayerEpisodesActivity. Type 0 reads the selected audio and video tracks and passes them to
 * applyTracks with no subtitle. Any other type reads the subtitle track, size and enabled flag. It
 * applies the track and size only when subtitles are enabled, and it always sets the enabled state
 * on the media view.
 */
package app.listener;

import android.app.Activity;
import android.content.Intent;

import com.evroza.app.activity.PlayerEpisodesActivity;

import app.mediaview.TrackInfo;
import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

public final class PlayerResultCallback implements ActivityResultCallback {


    public  final int type;
    public final PlayerEpisodesActivity activity;
    public PlayerResultCallback(PlayerEpisodesActivity activity, int type) {
        this.activity = activity;
        this.type = type;
    }

    @Override
    public final void onActivityResult(Object result) {

        switch (type) {

            case 0:
                ActivityResult activityResult = (ActivityResult) result;
                // Only RESULT_OK is applied. Any other result leaves the tracks unchanged.
                if (activityResult.resultCode == Activity.RESULT_OK) {
                    Intent data = activityResult.data;
                    TrackInfo audioTrackInfo = null;
                    // Each extra is read in its own try, so a failure reading one leaves that
                    // track null while the other is still read. applyTracks then receives null for
                    // the missing track.
                    try {
                        audioTrackInfo = data.getParcelableExtra("SELECTED_AUDIO_TRACK");
                    } catch (Exception e) {
                    }
                    TrackInfo videoTrackInfo = null;
                    try {
                        videoTrackInfo = data.getParcelableExtra("SELECTED_VIDEO_TRACK");
                    } catch (Exception e) {
                    }
                    activity.applyTracks(null, audioTrackInfo, videoTrackInfo);
                    return;
                } else {
                    return;
                }

            default:

                activityResult = (ActivityResult) result;
                if (activityResult.resultCode == Activity.RESULT_OK) {
                    Intent data = activityResult.data;
                    TrackInfo subtitleTrackInfo = data.getParcelableExtra("SELECTED_SUBTITLE_TRACK");
                    // Size defaults to 10 and enabled defaults to false when those extras are
                    // absent, so a result without SUBTITLE_ENABLED turns subtitles off.
                    int size = data.getIntExtra("SELECTED_SUBTITLE_SIZE", 10);
                    boolean enabled = data.getBooleanExtra("SUBTITLE_ENABLED", false);
                    if (enabled) {
                        activity.applyTracks(subtitleTrackInfo, null, null);
                        activity.mediaView.setSubtitleSize(size);
                    }
                    activity.mediaView.setSubtitleEnabled(enabled);
                    return;
                } else {
                    return;
                }
        }
    }
}
