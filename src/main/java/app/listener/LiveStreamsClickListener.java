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

/**
 * Handles clicks for many player controls. type, fixed at construction, selects the action.
 */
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
                // Type 0 leaves full screen; the other player controls are separate types below.
                this.activity.mediaView.setFullScreen(false);
                return;
            case 1:
                LiveStreamsActivity liveStreamsActivity = this.activity;
                liveStreamsActivity.getClass();
                // Passes the current stream to the stream store's update.
                App.instance.getStreamStore().update(liveStreamsActivity.currentStream);
                return;
            case 2:
                LiveStreamsActivity liveStreamsActivity2 = this.activity;
                liveStreamsActivity2.getClass();
                Intent brightnessIntent = new Intent(liveStreamsActivity2, (Class<?>) BrightnessAndVolumeDialog.class);
                // The same dialog serves both settings, and the TYPE extra picks BRIGHTNESS here
                // or VOLUME in type 3.
                brightnessIntent.putExtra("TYPE", "BRIGHTNESS");
                liveStreamsActivity2.startActivity(brightnessIntent);
                return;
            case 3:
                LiveStreamsActivity liveStreamsActivity3 = this.activity;
                liveStreamsActivity3.getClass();
                Intent volumeIntent = new Intent(liveStreamsActivity3, (Class<?>) BrightnessAndVolumeDialog.class);
                volumeIntent.putExtra("TYPE", "VOLUME");
                liveStreamsActivity3.startActivity(volumeIntent);
                return;
            case 4:
                LiveStreamsActivity liveStreamsActivity4 = this.activity;
                // Types 4 and 5 share one dialog, which gets a title string and the matching track
                // list from mediaView.
                PlayerTrackDialog.launch(liveStreamsActivity4, liveStreamsActivity4.getString(R.string.audio_tracks), liveStreamsActivity4.mediaView.getAudioTracks());
                return;
            case 5:
                LiveStreamsActivity liveStreamsActivity5 = this.activity;
                PlayerTrackDialog.launch(liveStreamsActivity5, liveStreamsActivity5.getString(R.string.video_tracks), liveStreamsActivity5.mediaView.getVideoTracks());
                return;
            case 6:
                LiveStreamsActivity liveStreamsActivity6 = this.activity;
                liveStreamsActivity6.startActivity(new Intent(liveStreamsActivity6, (Class<?>) PlayerAspectRatioDialog.class));
                return;
            case 7:
                LiveStreamsActivity liveStreamsActivity7 = this.activity;
                // getStreamId is turned into text here and parsed back to an int for CHANNEL_ID.
                String channelId = String.valueOf(liveStreamsActivity7.currentStream.getStreamId());
                liveStreamsActivity7.currentStream.getName();
                liveStreamsActivity7.currentStream.getUrls();
                // The category id passes through a map and a String cast. If the cast throws,
                // categoryId keeps its initial empty string.
                LinkedHashMap headers = new LinkedHashMap();
                headers.put("CategoryId", liveStreamsActivity7.currentStream.getCategoryId());
                String categoryId = "";
                try {
                    categoryId = (String) headers.get("CategoryId");
                } catch (Exception ignored) {
                }
                Intent channelIntent = new Intent(liveStreamsActivity7, (Class<?>) PlayerChannelBrowserDialog.class);
                channelIntent.putExtra("CHANNEL_ID", Integer.parseInt(channelId));
                channelIntent.putExtra("CATEGORY_ID", categoryId);
                liveStreamsActivity7.startActivity(channelIntent);
                return;
            case 8:
                LiveStreamsActivity liveStreamsActivity8 = this.activity;
                // STREAM_ID comes from getId, while type 7 sends getStreamId as CHANNEL_ID. Both
                // go out as different keys and types.
                String streamId = String.valueOf(liveStreamsActivity8.currentStream.getId());
                String name = liveStreamsActivity8.currentStream.getName();
                Intent epgIntent = new Intent(liveStreamsActivity8, (Class<?>) EpgDialog.class);
                epgIntent.putExtra("STREAM_ID", streamId);
                epgIntent.putExtra("STREAM_NAME", name);
                liveStreamsActivity8.startActivity(epgIntent);
                return;
            case 9:
                // 8 is View.GONE; this hides the controller.
                this.activity.controllerLayout.setVisibility(8);
                return;
            case 10:
                LiveStreamsActivity liveStreamsActivity9 = this.activity;
                // With no current stream nothing happens. When windowed it goes full screen. When
                // full screen with the controller not visible, the controller info is refreshed,
                // and otherwise nothing happens.
                if (liveStreamsActivity9.currentStream != null) {
                    MediaViewBase mediaViewBase = liveStreamsActivity9.mediaView;
                    if (!mediaViewBase.fullScreen) {
                        mediaViewBase.setFullScreen(true);
                        return;
                    } else if (liveStreamsActivity9.controllerLayout.getVisibility() != 0) {
                        liveStreamsActivity9.updateControllerInfo();
                        return;
                    } else {
                        return;
                    }
                }
                return;
            case 11:
                LiveStreamsActivity liveStreamsActivity10 = this.activity;
                liveStreamsActivity10.getClass();
                Intent archiveIntent = new Intent(liveStreamsActivity10, (Class<?>) LiveStreamsActivity.class);
                // Reopens this same activity class with ARCHIVED set to true.
                archiveIntent.putExtra("ARCHIVED", true);
                liveStreamsActivity10.startActivity(archiveIntent);
                return;
            default:
                // The default reloads the category with empty strings for both arguments.
                this.activity.loadCategory("", "");
                return;
        }
    }
}
