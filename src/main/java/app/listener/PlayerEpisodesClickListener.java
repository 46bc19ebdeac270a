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

/**
 * Player control buttons. Action selects one of thirteen behaviours, and any value outside 0–12
 * opens the brightness dialog.
 */
public final class PlayerEpisodesClickListener implements View.OnClickListener {

    public final int action;
    public final PlayerEpisodesActivity activity;


    public PlayerEpisodesClickListener(PlayerEpisodesActivity host0, int action0) {

        activity = host0;
        action = action0;

    }

    @Override
    public final void onClick(View v2) {

        switch (action) {
            case 0:
                Intent intent = new Intent(activity, BrightnessAndVolumeDialog.class);
                intent.putExtra("TYPE", "VOLUME");
                activity.startActivity(intent);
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
                ArrayList<TrackInfo> textTracks = new ArrayList<>(activity.mediaView.getTextTracks());
                // An empty TrackInfo is inserted at position 0, ahead of the real subtitle tracks,
                // so the dialog lists one extra entry first.
                textTracks.add(0, new TrackInfo());
                PlayerTrackDialog.launch(activity, activity.getString(R.string.available_subtitles), textTracks);
                break;
            case 5:
                // resumePending is true only while playPrevious or playNext runs, and is cleared
                // as soon as the call returns.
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
                // used.
                int series_id = PlayerEpisodesActivity.currentSeries.getSeriesId();
                String poster = PlayerEpisodesActivity.currentSeries.getPoster();

                StreamSource streamSource = activity.getCurrentSource();

                if (streamSource != null) {
                    // The season comes from the "Season" header. The episode id comes from the
                    // language field, which must parse as an integer.
                    String header_season = streamSource.getHeader("Season");
                    String id_episode = streamSource.streamId;
                    Intent intent1 = new Intent(activity, PlayerSeasonBrowserDialog.class);
                    intent1.putExtra("SERIES_POSTER", poster);
                    intent1.putExtra("SERIES_ID", series_id);
                    intent1.putExtra("SEASON", header_season);
                    intent1.putExtra("EPISODE_ID", Integer.parseInt(id_episode));
                    activity.startActivity(intent1);
                }
                break;
            case 10:
                // Actions 10 and 11 repeat 5 and 6.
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
                App.instance.getFavorites().toggleFavorite(simpleSeries);
                break;
            default:

                Intent intent2 = new Intent(activity, BrightnessAndVolumeDialog.class);
                intent2.putExtra("TYPE", "BRIGHTNESS");
                activity.startActivity(intent2);
                break;



        }

    }


}
