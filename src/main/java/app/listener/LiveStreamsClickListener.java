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

    public LiveStreamsClickListener(LiveStreamsActivity liveStreamsActivity, int i) {
        this.type = i;
        this.activity = liveStreamsActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                // Type 0 leaves full screen; the other player controls are separate types below.
                this.activity.mediaView.setFullScreen(false);
                return;
            case 1:
                int i = LiveStreamsActivity.INITIAL_INDEX;
                LiveStreamsActivity liveStreamsActivity = this.activity;
                liveStreamsActivity.getClass();
                // Passes the current stream to the stream store's update.
                App.instance.getStreamStore().update(liveStreamsActivity.currentStream);
                return;
            case 2:
                int i2 = LiveStreamsActivity.INITIAL_INDEX;
                LiveStreamsActivity liveStreamsActivity2 = this.activity;
                liveStreamsActivity2.getClass();
                Intent intent = new Intent(liveStreamsActivity2, (Class<?>) BrightnessAndVolumeDialog.class);
                // The same dialog serves both settings, and the TYPE extra picks BRIGHTNESS here
                // or VOLUME in type 3.
                intent.putExtra("TYPE", "BRIGHTNESS");
                liveStreamsActivity2.startActivity(intent);
                return;
            case 3:
                int i3 = LiveStreamsActivity.INITIAL_INDEX;
                LiveStreamsActivity liveStreamsActivity3 = this.activity;
                liveStreamsActivity3.getClass();
                Intent intent2 = new Intent(liveStreamsActivity3, (Class<?>) BrightnessAndVolumeDialog.class);
                intent2.putExtra("TYPE", "VOLUME");
                liveStreamsActivity3.startActivity(intent2);
                return;
            case 4:
                int i4 = LiveStreamsActivity.INITIAL_INDEX;
                LiveStreamsActivity liveStreamsActivity4 = this.activity;
                // Types 4 and 5 share one dialog, which gets a title string and the matching track
                // list from mediaView.
                PlayerTrackDialog.launch(liveStreamsActivity4, liveStreamsActivity4.getString(R.string.audio_tracks), liveStreamsActivity4.mediaView.getAudioTracks());
                return;
            case 5:
                int i5 = LiveStreamsActivity.INITIAL_INDEX;
                LiveStreamsActivity liveStreamsActivity5 = this.activity;
                PlayerTrackDialog.launch(liveStreamsActivity5, liveStreamsActivity5.getString(R.string.video_tracks), liveStreamsActivity5.mediaView.getVideoTracks());
                return;
            case 6:
                int i6 = LiveStreamsActivity.INITIAL_INDEX;
                int i7 = PlayerAspectRatioDialog.DEFAULT_INDEX;
                LiveStreamsActivity liveStreamsActivity6 = this.activity;
                liveStreamsActivity6.startActivity(new Intent(liveStreamsActivity6, (Class<?>) PlayerAspectRatioDialog.class));
                return;
            case 7:
                LiveStreamsActivity liveStreamsActivity7 = this.activity;
                // getStreamId is turned into text here and parsed back to an int for CHANNEL_ID.
                String valueOf = String.valueOf(liveStreamsActivity7.currentStream.getStreamId());
                liveStreamsActivity7.currentStream.getName();
                liveStreamsActivity7.currentStream.getUrls();
                // The category id passes through a map and a String cast. If the cast throws, str
                // keeps its initial empty string.
                LinkedHashMap linkedHashMap = new LinkedHashMap();
                linkedHashMap.put("CategoryId", liveStreamsActivity7.currentStream.getCategoryId());
                String str = "";
                try {
                    str = (String) linkedHashMap.get("CategoryId");
                } catch (Exception ignored) {
                }
                Intent intent3 = new Intent(liveStreamsActivity7, (Class<?>) PlayerChannelBrowserDialog.class);
                intent3.putExtra("CHANNEL_ID", Integer.parseInt(valueOf));
                intent3.putExtra("CATEGORY_ID", str);
                liveStreamsActivity7.startActivity(intent3);
                return;
            case 8:
                LiveStreamsActivity liveStreamsActivity8 = this.activity;
                // STREAM_ID comes from getId, while type 7 sends getStreamId as CHANNEL_ID. Both
                // go out as different keys and types.
                String valueOf2 = String.valueOf(liveStreamsActivity8.currentStream.getId());
                String name = liveStreamsActivity8.currentStream.getName();
                Intent intent4 = new Intent(liveStreamsActivity8, (Class<?>) EpgDialog.class);
                intent4.putExtra("STREAM_ID", valueOf2);
                intent4.putExtra("STREAM_NAME", name);
                liveStreamsActivity8.startActivity(intent4);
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
                int i8 = LiveStreamsActivity.INITIAL_INDEX;
                LiveStreamsActivity liveStreamsActivity10 = this.activity;
                liveStreamsActivity10.getClass();
                Intent intent5 = new Intent(liveStreamsActivity10, (Class<?>) LiveStreamsActivity.class);
                // Reopens this same activity class with ARCHIVED set to true.
                intent5.putExtra("ARCHIVED", true);
                liveStreamsActivity10.startActivity(intent5);
                return;
            default:
                int i9 = LiveStreamsActivity.INITIAL_INDEX;
                // The default reloads the category with empty strings for both arguments.
                this.activity.loadCategory("", "");
                return;
        }
    }
}
