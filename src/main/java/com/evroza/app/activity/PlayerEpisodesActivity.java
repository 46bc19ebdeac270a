/*
 * Plays the episodes of one series, held in the static currentSeries, and keeps the VOD
 * controller, the episode playlist and the server-side watch history in step with what plays.
 * onCreate rejects a missing series or an id of 0, registers playbackReceiver for the track,
 * speed, aspect-ratio, current-episode and favourite broadcasts, and asks the catalog for the
 * series info with the current stream's Season header. populateEpisodes, given an episode list,
 * replaces the shared static playlist and sets up next and previous. setupControls wires each
 * controller button to a PlayerEpisodesClickListener action code, and onMediaChanged refreshes
 * title, poster and favourite icon for each new stream. History is posted whenever playback stops
 * playing and again in onDestroy.
 */
package com.evroza.app.activity;

import app.dispatch.EventReceiver;
import app.dispatch.ReceiverCompat;

import imageloader.ImageRequest;

import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.evroza.app.App;
import com.evroza.app.R;
import com.calroria.mediaview.MediaView;
import com.calroria.xtream.api.model.Series;
import com.calroria.xtream.api.model.SimpleSeries;
import com.calroria.xtream.api.model.seriesInfo.Episode;
import com.garmenix.lib.api.ApiClient;
import com.garmenix.lib.api.StatusCallback;
import com.garmenix.lib.api.model.EpisodeHistory;
import com.garmenix.lib.api.model.SeriesHistory;
import com.garmenix.lib.api.model.Subtitle;

import app.listener.EmptyMultiCallback;
import app.listener.MultiTargetCallback;
import app.listener.PlayerEpisodesClickListener;
import app.listener.PlayerResultCallback;
import app.listener.StatsUpdateRunnable;

import app.mediaview.StreamSource;
import app.mediaview.TrackInfo;

import iptv.library.ServerConfig;

import androidx.activity.result.contract.ActivityResultContracts;

import player.BasePlayerActivity;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

public class PlayerEpisodesActivity extends BasePlayerActivity {

    public ImageView favoriteButton;
    public TextView videoButton;
    public TextView audioButton;
    public TextView speedButton;
    public TextView bitrateText;
    public View playNextButton;
    public View playPrevButton;

    /**
     * Static, so it must be assigned before the activity starts; onCreate and setupControls both
     * close the activity when it is null, and the title, poster, favourite and history steps all
     * read it.
     */
    public static Series currentSeries;
    /**
     * While true, onStreamStarted does not start playback itself.
     */
    public boolean resumePending;
    /**
     * Created once in the constructor, registered in onCreate for seven actions and unregistered
     * in onDestroy.
     */
    public final EventReceiver playbackReceiver;

    public PlayerEpisodesActivity() {
        // Both result callbacks are registered during construction, before onCreate runs; they
        // differ only in their action code, 0 and 1.
        registerForResult(new PlayerResultCallback(this, 0), new ActivityResultContracts.StartActivityForResult(1));
        registerForResult(new PlayerResultCallback(this, 1), new ActivityResultContracts.StartActivityForResult(1));
        playbackReceiver = new EventReceiver(3, this);
    }

    @Override
    public final void onStreamStarted() {
        // Playback starts as soon as the stream is ready unless a resume is pending.
        if (!resumePending) startPlayback();
    }

    @Override
    public final void onMediaChanged(StreamSource streamInfo) {
        // The base class handles the new stream first, then the series title, poster and favourite
        // icon are refreshed for it.
        super.onMediaChanged(streamInfo);
        TextView vodName = mediaView.findViewById(R.id.vodName);
        if (vodName != null && currentSeries != null) {
            // Series and episode are joined with a backslash, e.g. "Show" and "Pilot" give "Show \
            // Pilot"; setSelected lets the view scroll a long title if its layout enables a
            // marquee.
            String displayTitle = currentSeries.getName() + " \\ " + streamInfo.title;
            vodName.setText(displayTitle);
            vodName.setSelected(true);
        }
        ImageView posterImage = mediaView.findViewById(R.id.vodPoster);
        if (posterImage != null) {
            // A null or whitespace-only poster skips the image load and shows the default poster;
            // for a real URL the same default serves as the placeholder while loading and as the
            // error image.
            if (currentSeries.getPoster() != null && !currentSeries.getPoster().trim().isEmpty()) {
                ImageRequest req = App
                        .instance
                        .images()
                        .load(currentSeries.getPoster());
                req.crossFade = true;
                req.placeholder(R.drawable.default_poster);
                req.error(R.drawable.default_poster);
                req.into(posterImage);
            } else {
                posterImage.setImageResource(R.drawable.default_poster);
            }
        }
        updateFavoriteIcon();
    }

    @Override
    public final void setupControls() {
        // The VOD controller layout must be in place before the buttons below are looked up in
        // mediaView.
        mediaView.setControllerLayout(R.layout.layout_media_view_controller_vod);
        View controller = mediaView;
        // Without a series there is nothing to title or keep history for, so the activity closes
        // before any listener is attached.
        if (currentSeries == null) {
            finish();
            return;
        }
        controller
                .findViewById(R.id.btnQuit)
                .setOnClickListener(new PlayerEpisodesClickListener(this, 7));
        favoriteButton = controller.findViewById(R.id.btnFavorite);
        bitrateText = controller.findViewById(R.id.txtBitrate);
        audioButton = controller.findViewById(R.id.btnAudio);
        videoButton = controller.findViewById(R.id.btnVideo);
        speedButton = controller.findViewById(R.id.btnSpeed);
        playNextButton = controller.findViewById(R.id.btnPlayNext);
        playPrevButton = controller.findViewById(R.id.btnPlayPrev);
        // Next and previous show only when the playlist has at least two entries; a null, empty or
        // single-entry list hides them. The action codes here are 11 and 10, unlike the 6 and 5
        // that populateEpisodes sets.
        if (playlist != null
                && !playlist.isEmpty()
                && playlist.size() > 1) {
            playNextButton.setVisibility(View.VISIBLE);
            playPrevButton.setVisibility(View.VISIBLE);
            playNextButton.setOnClickListener(new PlayerEpisodesClickListener(this, 11));
            playPrevButton.setOnClickListener(new PlayerEpisodesClickListener(this, 10));
        } else {
            playNextButton.setVisibility(View.GONE);
            playPrevButton.setVisibility(View.GONE);
        }
        // favoriteButton is looked up again in the activity's view tree, replacing the controller
        // lookup above, before its listener is set.
        favoriteButton = findViewById(R.id.btnFavorite);
        favoriteButton.setOnClickListener(new PlayerEpisodesClickListener(this, 12));
        findViewById(R.id.btnBrightness).setOnClickListener(new PlayerEpisodesClickListener(this, 13));
        findViewById(R.id.btnVolume).setOnClickListener(new PlayerEpisodesClickListener(this, 0));
        audioButton.setOnClickListener(new PlayerEpisodesClickListener(this, 1));
        videoButton.setOnClickListener(new PlayerEpisodesClickListener(this, 2));
        speedButton.setOnClickListener(new PlayerEpisodesClickListener(this, 3));
        findViewById(R.id.btnSubtitle).setOnClickListener(new PlayerEpisodesClickListener(this, 4));
        findViewById(R.id.btnRatio).setOnClickListener(new PlayerEpisodesClickListener(this, 8));

        // The shared streams button is relabelled "Episodes" and given action 9.
        TextView btnStreams = findViewById(R.id.btnStreams);
        btnStreams.setText("Episodes");
        btnStreams.setOnClickListener(new PlayerEpisodesClickListener(this, 9));
    }

    /**
     * The favourite state is keyed by currentSeries' series id under the "SERIES" kind.
     */
    public final void updateFavoriteIcon() {
        SimpleSeries series = toSimpleSeries();
        // Filled icon when the stream worker holds this id, outline otherwise; favoriteButton must
        // already have been set by setupControls.
        if (App.instance.streamWorker().containsStreamId(series.getId(), "SERIES")) {
            favoriteButton.setImageResource(R.drawable.ic_favorite_primary_20);
        } else {
            favoriteButton.setImageResource(R.drawable.ic_favorite_outline_20);
        }
    }

    /**
     * Each track is optional: a null argument leaves that kind unchanged, so a caller can switch
     * just one. A text track whose payload is a Subtitle goes through setExternalTextTrack, any
     * other text track through setTrack like audio and video.
     */
    public final void applyTracks(TrackInfo textTrack, TrackInfo audioTrack, TrackInfo videoTrack) {
        if (textTrack != null) {
            if (textTrack.payload instanceof Subtitle) {
                mediaView.setExternalTextTrack(textTrack);
            } else {
                mediaView.setTrack(textTrack);
            }
        }
        if (audioTrack != null) {
            mediaView.setTrack(audioTrack);
        }
        if (videoTrack != null) {
            mediaView.setTrack(videoTrack);
        }
    }

    /**
     * The series the player was opened for (currentSeries), as the favourites keep it: its series
     * id, name, cover and category, whichever episode plays.
     */
    public static SimpleSeries toSimpleSeries() {
        return new SimpleSeries(currentSeries);
    }

    @Override
    public final void onSpeedChanged(float playbackSpeed) {
        // The float is appended as it is, e.g. 1.5f shows "1.5x" and normal speed shows "1.0x".
        speedButton.setText(playbackSpeed + "x");
    }

    @Override
    public final void onFrameRateChanged(MediaView view, float progress) {
        // Posted with runOnUiThread so the views change on the UI thread, whichever thread reports
        // the frame rate.
        runOnUiThread(new StatsUpdateRunnable(this, progress, view, 1));
    }

    @Override
    public final void onPlayStateChanged(MediaView view, boolean isPlaying) {
        super.onPlayStateChanged(view, isPlaying);
        // History is saved only when playback stops playing, not on each start.
        if (isPlaying) {
            return;
        }
        saveWatchHistory(view.getPlayingContent());
    }

    @Override
    public final void onMediaInfoChanged(MediaView view) {
        updateTrackInfo(view);
    }

    @Override
    public final void saveWatchHistory(StreamSource streamInfo) {
        // Nothing is saved before a full minute of playback (positionSeconds below 60), without a
        // series, or when no server is configured.
        if (streamInfo != null
                && streamInfo.positionSeconds >= 60
                && currentSeries != null) {

            ServerConfig config = App.instance.serverConfig();
            if (config != null) {
                try {
                    // The set holds only the episode now playing, with its position and duration
                    // in seconds.
                    LinkedHashSet<EpisodeHistory> episodes = new LinkedHashSet<>();
                    
                    String seasonStr = streamInfo.getHeader("Season");
                    String episodeStr = streamInfo.getHeader("Episode");
                    
                    // The "0" prefix makes an empty header parse as 0 and leaves digits as they
                    // are, e.g. "3" becomes "03" and then 3. A missing header gives "0null", whose
                    // NumberFormatException is absorbed by the catch below, so no history is sent.
                    int season = Integer.parseInt("0" + seasonStr);
                    int episode = Integer.parseInt("0" + episodeStr);

                    episodes.add(new EpisodeHistory(
                        season,
                        episode,
                        streamInfo.positionSeconds,
                        streamInfo.durationSeconds
                    ));

                    // Series fields come from currentSeries, not from the stream, so every episode
                    // is filed under the same series id.
                    SeriesHistory seriesHistory = new SeriesHistory();
                    seriesHistory.setSeriesId(currentSeries.getSeriesId());
                    seriesHistory.setName(currentSeries.getName());
                    seriesHistory.setCategoryId(currentSeries.getCategoryId());
                    seriesHistory.setCover(currentSeries.getCover());
                    seriesHistory.setEpisodes(episodes);

                    ApiClient apiClient = App.instance.apiClient();
                    String serverId = config.id;
                    EmptyMultiCallback callback = new EmptyMultiCallback();
                    // The call is queued with enqueue rather than run in place, and its outcome
                    // goes to StatusCallback.
                    apiClient.service.saveSeriesHistory(seriesHistory, serverId)
                            .enqueue(new StatusCallback(apiClient, callback, 1));
                } catch (Exception e) {
                    // Failures while saving history are ignored
                }
            }
        }
    }

    @Override
    public final void updateTrackInfo(MediaView view) {
        // Video shows as width x height, e.g. 1920 and 1080 give "1920x1080"; audio shows the
        // current track's display name.
        videoButton.setText(view.getCurrentVideoWidth() + "x" + view.getCurrentVideoHeight());
        audioButton.setText(view.getCurrentAudioTrack().getDisplayName());
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // An id of 0 is rejected just like a missing series: a toast, then finish before anything
        // is registered or loaded.
        if (currentSeries == null || currentSeries.getId() == 0) {
            Toast.makeText(this, "Invalid stream", Toast.LENGTH_LONG).show();
            finish();
            return;
        }

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("BROADCAST_ACTION_ASPECT_RATIO_UPDATE");
        intentFilter.addAction("BROADCAST_ACTION_TEXT_TRACK_UPDATE");
        intentFilter.addAction("BROADCAST_ACTION_AUDIO_TRACK_UPDATE");
        intentFilter.addAction("BROADCAST_ACTION_VIDEO_TRACK_UPDATE");
        intentFilter.addAction("BROADCAST_ACTION_PLAYBACK_SPEED_UPDATE");
        intentFilter.addAction("BROADCAST_ACTION_CURRENT_EPISODE_UPDATE");
        intentFilter.addAction("ACTION_FAVORITE_LOAD");
        // From API 33 (TIRAMISU) registration goes through ReceiverCompat; older versions call
        // registerReceiver directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            ReceiverCompat.register(this, playbackReceiver, intentFilter);
        } else {
            registerReceiver(playbackReceiver, intentFilter);
        }

        // The Season header of the stream now playing travels with the series-info callback.
        StreamSource streamInfo = getCurrentStream();
        String seasonStr = streamInfo.getHeader("Season");

        App.instance
                .catalog()
                .loadSeriesInfo(
                        currentSeries.getSeriesId(),
                        new MultiTargetCallback(this, 1, seasonStr));
    }

    @Override
    public final void onDestroy() {
        // History is saved first, while mediaView can still report what is playing, and
        // super.onDestroy runs last.
        saveWatchHistory(mediaView.getPlayingContent());
        try {
            unregisterReceiver(playbackReceiver);
        } catch (IllegalArgumentException notRegistered) {
            // onCreate left before registering it (no series)
        }
        super.onDestroy();
    }

    public static void populateEpisodes(PlayerEpisodesActivity activity, List<Episode> episodes) {
        // A null or empty list only hides next and previous; the existing playlist and index are
        // kept.
        if (episodes == null || episodes.isEmpty()) {
            activity.playNextButton.setVisibility(View.GONE);
            activity.playPrevButton.setVisibility(View.GONE);
        } else {
            ArrayList<StreamSource> result = new ArrayList<>();
            for (Episode episode : episodes) {
                // Each episode becomes a StreamSource with its id as a string and Season and
                // Episode headers that saveWatchHistory parses back, e.g. season 2, episode 5
                // stored as "2" and "5".
                StreamSource source = new StreamSource(
                        String.valueOf(episode.getId()),
                        episode.getTitle(),
                        episode.getUrls());
                source.putHeader("Season", String.valueOf(episode.getSeason()));
                source.putHeader("Episode", String.valueOf(episode.getEpisodeNum()));
                result.add(source);
            }
            // The static playlist shared through BasePlayerActivity is replaced, and currentIndex
            // is reset to -1 because the old index pointed into the previous list.
            BasePlayerActivity.playlist = result;
            activity.currentIndex = -1;
            // A single episode has nothing to step to, whatever the list before it showed.
            activity.playNextButton.setVisibility(View.GONE);
            activity.playPrevButton.setVisibility(View.GONE);
            // Two or more episodes show both buttons with actions 6 and 5.
            if (result.size() > 1) {
                activity.playNextButton.setVisibility(View.VISIBLE);
                activity.playPrevButton.setVisibility(View.VISIBLE);
                activity.playNextButton.setOnClickListener(new PlayerEpisodesClickListener(activity, 6));
                activity.playPrevButton.setOnClickListener(new PlayerEpisodesClickListener(activity, 5));
            }
        }
    }
}
