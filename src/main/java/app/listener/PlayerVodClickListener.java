/*
 * Routes taps on the VOD player's controls to actions chosen by an int fixed at construction. Most
 * actions open a dialog activity, or a track picker filled with the media view's current tracks.
 * Others move to the previous or next item or close the player. Action 9 opens a browser for the
 * current VOD's category, 12 toggles the current VOD as a favorite, and any value not listed opens
 * the brightness dialog.
 */
package app.listener;

import android.content.Intent;
import android.view.View;

import app.mediaview.StreamSource;
import app.mediaview.TrackInfo;
import com.evroza.app.App;
import com.evroza.app.R;
import com.evroza.app.activity.PlayerVodActivity;
import com.evroza.app.dialog.player.BrightnessAndVolumeDialog;
import com.evroza.app.dialog.player.PlayerAspectRatioDialog;
import com.evroza.app.dialog.player.PlayerPlaybackSpeedDialog;
import com.evroza.app.dialog.player.PlayerTrackDialog;
import com.evroza.app.dialog.player.PlayerVodBrowserDialog;
import com.calroria.xtream.api.model.SimpleVodStream;

import java.util.ArrayList;

public final class PlayerVodClickListener implements View.OnClickListener {

    public final int action;
    public final PlayerVodActivity activity;

    public PlayerVodClickListener(PlayerVodActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        int action = this.action;
        PlayerVodActivity activity = this.activity;
        switch (action) {
            case 0:
                Intent volumeIntent = new Intent(activity, BrightnessAndVolumeDialog.class);
                // The volume and brightness cases start the same dialog class and differ only in
                // the TYPE extra: VOLUME here and BRIGHTNESS in the default case.
                volumeIntent.putExtra("TYPE", "VOLUME");
                activity.startActivity(volumeIntent);
                return;
            case 1:

                // The picker gets a localized title and the media view's current audio track list.
                PlayerTrackDialog.launch(activity, activity.getString(R.string.audio_tracks),
                        activity.mediaView.getAudioTracks());
                return;
            case 2:
                PlayerTrackDialog.launch(activity, activity.getString(R.string.video_tracks),
                        activity.mediaView.getVideoTracks());
                return;
            case 3:
                activity.startActivity(new Intent(activity, PlayerPlaybackSpeedDialog.class));
                return;
            case 4:
                // The tracks are copied into a new list, so the entry inserted below goes only
                // into the copy and not into the media view's own list.
                ArrayList<TrackInfo> textTracks = new ArrayList<>(activity.mediaView.getTextTracks());
                // Empty entry at the top of the subtitle list
                textTracks.add(0, new TrackInfo());
                PlayerTrackDialog.launch(activity, activity.getString(R.string.available_subtitles),
                        textTracks);
                return;
            case 5:
                // Cases 5 and 10 both go back and cases 6 and 11 both go forward, so two controls
                // share each step.
                activity.playPrevious();
                return;
            case 6:
                activity.playNext();
                return;
            case 7:
                activity.finish();
                return;
            case 8:

                activity.startActivity(new Intent(activity, PlayerAspectRatioDialog.class));
                return;
            case 9:

                StreamSource currentStream = activity.getCurrentStream();
                if (currentStream != null) {
                    // The category comes from the stream's CategoryId header and is passed
                    // unchanged to the browser dialog.
                    String categoryId = currentStream.getHeader("CategoryId");
                    Intent browserIntent = new Intent(activity, PlayerVodBrowserDialog.class);
                    // The stream's streamId field carries the VOD id here. It must parse as an int
                    // or NumberFormatException is thrown. With no current stream, nothing opens.
                    browserIntent.putExtra("VOD_ID", Integer.parseInt(currentStream.streamId));
                    browserIntent.putExtra("CATEGORY_ID", categoryId);
                    activity.startActivity(browserIntent);
                    return;
                }
                return;
            case 10:
                activity.playPrevious();
                return;
            case 11:
                activity.playNext();
                return;
            case 12:

                // With no current stream, nothing happens. Its streamId field must parse as an int.
                StreamSource playingStream = activity.getCurrentStream();
                if (playingStream == null) {
                    return;
                }
                // A minimal SimpleVodStream is built from the playing stream so the favorites
                // toggle works on a VOD entry.
                SimpleVodStream simpleVodStream = new SimpleVodStream();
                simpleVodStream.setStreamId(Integer.parseInt(playingStream.streamId));
                simpleVodStream.setName(playingStream.title);
                // The stream's artworkUrl field carries the icon. The category fields are set to
                // empty strings.
                simpleVodStream.setStreamIcon(playingStream.artworkUrl);
                simpleVodStream.setCategoryId("");
                simpleVodStream.setCategoryName("");
                // The entry goes to the app-wide StreamWorker's flipFavorite, and no UI change is
                // made here.
                App.instance.getStreamWorker().flipFavorite(simpleVodStream);
                return;
            default:
                // Any action value not listed above, negative ones included, lands here.
                Intent brightnessIntent = new Intent(activity, BrightnessAndVolumeDialog.class);
                brightnessIntent.putExtra("TYPE", "BRIGHTNESS");
                activity.startActivity(brightnessIntent);
                return;
        }
    }
}
