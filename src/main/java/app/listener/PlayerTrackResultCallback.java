/*
 * Applies the result of a track picker to a PlayerVodActivity. Action 0 handles audio and video
 * tracks, and any other action handles subtitles as sent by PlayerSubtitlesClickListener. Results
 * other than RESULT_OK are ignored.
 */
package app.listener;

import android.app.Activity;
import android.content.Intent;

import app.mediaview.TrackInfo;
import com.evroza.app.activity.PlayerVodActivity;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

public final class PlayerTrackResultCallback implements ActivityResultCallback {
    public final int action;
    public final PlayerVodActivity activity;

    public PlayerTrackResultCallback(PlayerVodActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onActivityResult(Object obj) {
        TrackInfo audioTrack;
        TrackInfo videoTrack;
        int action = this.action;
        PlayerVodActivity activity = this.activity;
        ActivityResult result = (ActivityResult) obj;
        switch (action) {
            case 0:
                if (result.resultCode == Activity.RESULT_OK) {
                    Intent data = result.data;
                    try {
                        // Each extra is read on its own, so a failure on one track leaves that
                        // track null without losing the other.
                        audioTrack = data.getParcelableExtra("SELECTED_AUDIO_TRACK");
                    } catch (Exception e) {
                        audioTrack = null;
                    }

                    try {
                        videoTrack = data.getParcelableExtra("SELECTED_VIDEO_TRACK");
                    } catch (Exception e) {
                        videoTrack = null;
                    }

                    activity.selectTracks(null, audioTrack, videoTrack);
                    return;
                }
                return;
            default:

                if (result.resultCode == Activity.RESULT_OK) {
                    try {
                        Intent data = result.data;

                        TrackInfo subtitleTrack = data.getParcelableExtra("SELECTED_SUBTITLE_TRACK");
                        // Missing extras default to size 10 and disabled.
                        int size = data.getIntExtra("SELECTED_SUBTITLE_SIZE", 10);
                        boolean enabled = data.getBooleanExtra("SUBTITLE_ENABLED", false);
                        // The track and size are applied only when subtitles are enabled, but the
                        // enabled flag always reaches the media view, so a disabled result turns
                        // subtitles off.
                        if (enabled) {
                            activity.selectTracks(subtitleTrack, null, null);
                            activity.mediaView.setSubtitleSize(size);
                        }
                        activity.mediaView.setSubtitleEnabled(enabled);
                        return;
                    } catch (Exception e) {
                        return;
                    }
                } else {
                    return;
                }
        }
    }
}
