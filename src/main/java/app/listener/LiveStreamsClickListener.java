/*
 * Handles clicks on the live-stream screen's player and controller buttons, with type choosing the
 * action. Most types open a dialog activity through an Intent whose extras carry the current
 * stream's ids or a mode string. The others toggle full screen, hide the controller, pass the
 * current stream to the app's stream store, or reload the category list. Each case reads
 * activity.currentStream or mediaView at click time. Types 7 and 8 call methods on currentStream,
 * so it must be non-null when they run.
 */
package app.listener;

import android.content.Intent;
import android.view.View;

import com.evroza.app.App;
import com.evroza.app.R;
import com.evroza.app.activity.LiveStreamsActivity;
import com.evroza.app.dialog.player.BrightnessAndVolumeDialog;
import com.evroza.app.dialog.player.EpgDialog;
import com.evroza.app.dialog.player.PlayerAspectRatioDialog;
import com.evroza.app.dialog.player.PlayerChannelBrowserDialog;
import com.evroza.app.dialog.player.PlayerTrackDialog;

import app.mediaview.MediaViewBase;

import java.util.LinkedHashMap;

public final class LiveStreamsClickListener implements View.OnClickListener {
    public final int type;
    public final LiveStreamsActivity activity;

    public LiveStreamsClickListener(LiveStreamsActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                // Leaves full screen; type 10 is the case that enters it.
                this.activity.mediaView.setFullScreen(false);
                return;
            case 1:
                App.instance.getStreamStore().update(activity.currentStream);
                return;
            case 2:
                Intent brightnessIntent = new Intent(activity, (Class<?>) BrightnessAndVolumeDialog.class);
                // Types 2 and 3 launch the same dialog and differ only in the TYPE extra,
                // BRIGHTNESS or VOLUME.
                brightnessIntent.putExtra("TYPE", "BRIGHTNESS");
                activity.startActivity(brightnessIntent);
                return;
            case 3:
                Intent volumeIntent = new Intent(activity, (Class<?>) BrightnessAndVolumeDialog.class);
                volumeIntent.putExtra("TYPE", "VOLUME");
                activity.startActivity(volumeIntent);
                return;
            case 4:
                // Types 4 and 5 share PlayerTrackDialog, passing a localized title and the media
                // view's audio or video track list.
                PlayerTrackDialog.launch(activity, activity.getString(R.string.audio_tracks), activity.mediaView.getAudioTracks());
                return;
            case 5:
                PlayerTrackDialog.launch(activity, activity.getString(R.string.video_tracks), activity.mediaView.getVideoTracks());
                return;
            case 6:
                activity.startActivity(new Intent(activity, (Class<?>) PlayerAspectRatioDialog.class));
                return;
            case 7:
                // The stream id becomes a String here and is parsed back to an int for the
                // CHANNEL_ID extra below.
                String channelId = String.valueOf(activity.currentStream.getStreamId());
                activity.currentStream.getName();
                activity.currentStream.getUrls();
                // The category id passes through a map and a String cast. If the cast throws,
                // categoryId keeps its initial empty string.
                LinkedHashMap headers = new LinkedHashMap();
                headers.put("CategoryId", activity.currentStream.getCategoryId());
                String categoryId = "";
                try {
                    categoryId = (String) headers.get("CategoryId");
                } catch (Exception ignored) {
                }
                Intent channelIntent = new Intent(activity, (Class<?>) PlayerChannelBrowserDialog.class);
                // For example, stream id 42 becomes "42" and then 42 again, so the extra is sent
                // as an int.
                channelIntent.putExtra("CHANNEL_ID", Integer.parseInt(channelId));
                channelIntent.putExtra("CATEGORY_ID", categoryId);
                activity.startActivity(channelIntent);
                return;
            case 8:
                // Unlike type 7, the EPG dialog receives getId rather than getStreamId, sent as a
                // String together with the stream name.
                String streamId = String.valueOf(activity.currentStream.getId());
                String name = activity.currentStream.getName();
                Intent epgIntent = new Intent(activity, (Class<?>) EpgDialog.class);
                epgIntent.putExtra("STREAM_ID", streamId);
                epgIntent.putExtra("STREAM_NAME", name);
                activity.startActivity(epgIntent);
                return;
            case 9:
                this.activity.controllerLayout.setVisibility(View.GONE);
                return;
            case 10:
                // With no current stream the click is ignored. Otherwise the first click enters
                // full screen. A later click in full screen calls updateControllerInfo only while
                // the controller is not visible, and does nothing when it is.
                if (activity.currentStream != null) {
                    MediaViewBase mediaViewBase = activity.mediaView;
                    if (!mediaViewBase.fullScreen) {
                        mediaViewBase.setFullScreen(true);
                        return;
                    } else if (activity.controllerLayout.getVisibility() != View.VISIBLE) {
                        activity.updateControllerInfo();
                        return;
                    } else {
                        return;
                    }
                }
                return;
            case 11:
                Intent archiveIntent = new Intent(activity, (Class<?>) LiveStreamsActivity.class);
                // Starts LiveStreamsActivity again with ARCHIVED set to true, as type 0 of
                // PlaylistHomeClickListener also does.
                archiveIntent.putExtra("ARCHIVED", true);
                activity.startActivity(archiveIntent);
                return;
            default:
                // Any type above 11 calls loadCategory with two empty strings.
                this.activity.loadCategory("", "");
                return;
        }
    }
}
