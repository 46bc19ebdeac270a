/*
 * Handles the episode player's buttons, one listener instance per button, chosen by the action
 * code. Most codes open a dialog as a separate activity: volume or brightness, playback speed,
 * aspect ratio, audio, video or subtitle tracks, or the season browser. Others step to the
 * previous or next episode, close the player, or toggle the series as a favorite. Track dialogs
 * take their lists from activity.mediaView, while the season browser and the favorite read the
 * static PlayerEpisodesActivity.currentSeries.
 */
package app.listener;

import android.content.Intent;
import android.view.View;

import com.evroza.app.App;
import com.evroza.app.R;
import com.evroza.app.activity.PlayerEpisodesActivity;
import com.evroza.app.dialog.player.BrightnessAndVolumeDialog;
import com.evroza.app.dialog.player.PlayerAspectRatioDialog;
import com.evroza.app.dialog.player.PlayerPlaybackSpeedDialog;
import com.evroza.app.dialog.player.PlayerSeasonBrowserDialog;
import com.evroza.app.dialog.player.PlayerTrackDialog;
import com.calroria.xtream.api.model.SimpleSeries;

import java.util.ArrayList;

import app.mediaview.StreamSource;
import app.mediaview.TrackInfo;

public final class PlayerEpisodesClickListener implements View.OnClickListener {

    public final int action;
    public final PlayerEpisodesActivity activity;


    public PlayerEpisodesClickListener(PlayerEpisodesActivity activity, int action) {

        this.activity = activity;
        this.action = action;

    }

    @Override
    public final void onClick(View view) {

        switch (action) {
            case 0:
                Intent volumeIntent = new Intent(activity, BrightnessAndVolumeDialog.class);
                // BrightnessAndVolumeDialog serves both controls, and the TYPE extra tells it
                // which one to adjust: VOLUME here, BRIGHTNESS in the default branch.
                volumeIntent.putExtra("TYPE", "VOLUME");
                activity.startActivity(volumeIntent);
                break;
            case 1:
                PlayerTrackDialog.launch(activity, activity.getString(R.string.audio_tracks), activity.mediaView.getAudioTracks());
                break;
            case 2:
                PlayerTrackDialog.launch(activity, activity.getString(R.string.video_tracks), activity.mediaView.getVideoTracks());
                break;
            case 3:
                activity.startActivity(new Intent(activity, PlayerPlaybackSpeedDialog.class));
                break;
            case 4:
                // The text tracks are copied so an empty TrackInfo can be inserted at position 0
                // without changing the media view's own list, giving the dialog one extra first
                // entry ahead of the real tracks.
                ArrayList<TrackInfo> textTracks = new ArrayList<>(activity.mediaView.getTextTracks());
                textTracks.add(0, new TrackInfo());
                PlayerTrackDialog.launch(activity, activity.getString(R.string.available_subtitles), textTracks);
                break;
            case 5:
                // resumePending is true only while playPrevious runs and is reset right after it
                // returns; codes 10 and 11 repeat the same pattern as 5 and 6.
                activity.resumePending = true;
                activity.playPrevious();
                activity.resumePending = false;
                break;
            case 6:
                activity.resumePending = true;
                activity.playNext();
                activity.resumePending = false;
                break;
            case 7:
                activity.finish();
                break;
            case 8:
                activity.startActivity(new Intent(activity, PlayerAspectRatioDialog.class));
                break;
            case 9:
                // Reads the static currentSeries, which must already be set when this button is
                // clicked, or getSeriesId throws NullPointerException.
                int seriesId = PlayerEpisodesActivity.currentSeries.getSeriesId();
                String poster = PlayerEpisodesActivity.currentSeries.getPoster();

                StreamSource streamSource = activity.getCurrentSource();

                // With no current source the click opens nothing.
                if (streamSource != null) {
                    // The season comes from the "Season" header. The episode id comes from the
                    // streamId field, which must parse as an integer.
                    String season = streamSource.getHeader("Season");
                    String episodeId = streamSource.streamId;
                    Intent seasonsIntent = new Intent(activity, PlayerSeasonBrowserDialog.class);
                    seasonsIntent.putExtra("SERIES_POSTER", poster);
                    seasonsIntent.putExtra("SERIES_ID", seriesId);
                    seasonsIntent.putExtra("SEASON", season);
                    seasonsIntent.putExtra("EPISODE_ID", Integer.parseInt(episodeId));
                    activity.startActivity(seasonsIntent);
                }
                break;
            case 10:
                activity.resumePending = true;
                activity.playPrevious();
                activity.resumePending = false;
                break;
            case 11:
                activity.resumePending = true;
                activity.playNext();
                activity.resumePending = false;
                break;
            case 12:
                // The favorite is the series the player was opened for (currentSeries).
                SimpleSeries simpleSeries = PlayerEpisodesActivity.toSimpleSeries();
                // Hands the converted series to the favorites store's toggleFavorite, the same
                // call SeriesClickListener makes for the detail screen.
                App.instance.getFavorites().toggleFavorite(simpleSeries);
                break;
            default:

                // Any code not listed above, not just one specific value, opens the brightness
                // control.
                Intent brightnessIntent = new Intent(activity, BrightnessAndVolumeDialog.class);
                brightnessIntent.putExtra("TYPE", "BRIGHTNESS");
                activity.startActivity(brightnessIntent);
                break;



        }

    }


}
