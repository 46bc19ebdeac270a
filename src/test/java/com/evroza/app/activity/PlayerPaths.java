package com.evroza.app.activity;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.media3.common.Player;

import com.calroria.xtream.api.model.BaseCategory;
import com.calroria.xtream.api.model.SimpleSeries;
import com.calroria.xtream.api.model.SimpleVodStream;
import com.evroza.app.App;
import com.evroza.app.R;
import com.evroza.app.TestHost;

import app.mediaview.MediaViewBase;
import app.mediaview.TrackInfo;
import iptv.library.SearchQueryTask;

import java.util.List;

import player.BasePlayerActivity;

/** The ways a user reaches the player screens, for the player tests: each returns the screen once its stream plays. */
public final class PlayerPaths {
    private PlayerPaths() {
    }

    /** Home, the movie at index of the stand-in panel's category 10 ("Action"), its watch button. */
    public static PlayerVodActivity playMovie(TestHost host, int index) {
        PlaylistHomeActivity home = host.startAtHome();
        List<?> movies = (List<?>) new SearchQueryTask(App.instance.getStreamRepository(), "10", 3).call();
        SingleMovieActivity.open(home, (SimpleVodStream) movies.get(index));
        SingleMovieActivity movie = host.waitForActivity(SingleMovieActivity.class, 10_000);
        movie.findViewById(R.id.btnWatch).performClick();
        return playing(host, host.waitForActivity(PlayerVodActivity.class, 10_000));
    }

    /** Home, the series "Harbor Town", its seasons screen, the episode at index of the first season. */
    public static PlayerEpisodesActivity playEpisode(TestHost host, int index) {
        PlaylistHomeActivity home = host.startAtHome();
        List<?> series = (List<?>) new SearchQueryTask(App.instance.getStreamRepository(), "Harbor", 1).call();
        SingleSeriesActivity.open(home, (SimpleSeries) series.get(0));
        SingleSeriesActivity single = host.waitForActivity(SingleSeriesActivity.class, 10_000);
        host.waitFor(() -> single.seriesInfo != null, 10_000, "the series info");
        single.findViewById(R.id.btnWatch).performClick();
        SeriesSeasonsActivity seasons = host.waitForActivity(SeriesSeasonsActivity.class, 10_000);
        ListView episodes = seasons.findViewById(R.id.listEpisodes);
        host.waitFor(() -> episodes.getCount() > index, 10_000, "the episodes");
        pick(episodes, index);
        return playing(host, host.waitForActivity(PlayerEpisodesActivity.class, 10_000));
    }

    /** Home, Live TV, "All Items", the channel at index. */
    public static LiveStreamsActivity playChannel(TestHost host, int index) {
        host.startAtHome().findViewById(R.id.btnLive).performClick();
        LiveStreamsActivity live = host.waitForActivity(LiveStreamsActivity.class, 10_000);
        ListView categories = live.findViewById(R.id.listCategory);
        host.waitFor(() -> categories.getCount() >= 4, 10_000, "the categories");
        ListView channels = live.findViewById(R.id.listStreams);
        // The first category opens by itself; a late answer for it would replace the list picked next.
        host.waitFor(() -> channels.getCount() > 0 || channels.getVisibility() == android.view.View.GONE, 10_000, "the first category");
        pick(categories, 2);
        host.waitFor(() -> channels.getCount() > index, 10_000, "the channels");
        pick(channels, index);
        waitPlaying(host, live.mediaView);
        return live;
    }

    public static <T extends BasePlayerActivity> T playing(TestHost host, T player) {
        waitPlaying(host, player.mediaView);
        return player;
    }

    public static void waitPlaying(TestHost host, MediaViewBase view) {
        host.waitFor(() -> view.player != null && view.player.getPlaybackState() == Player.STATE_READY && view.player.getPlayWhenReady(), 10_000, "the stream playing");
    }

    /** Clicks a list row, as a tap or the select key does. */
    public static void pick(AdapterView<?> list, int position) {
        if (position < 0 || position >= list.getCount()) {
            throw new AssertionError("no row " + position + " of " + list.getCount());
        }
        list.performItemClick(list.getChildAt(position - list.getFirstVisiblePosition()), position, list.getItemIdAtPosition(position));
    }

    /** The row whose text is label (TrackInfo display names, entry values, category names or toString), or -1. */
    public static int row(ListView list, String label) {
        for (int i = 0; i < list.getCount(); i++) {
            Object item = list.getItemAtPosition(i);
            String text = item instanceof TrackInfo ? ((TrackInfo) item).getDisplayName()
                    : item instanceof java.util.Map.Entry ? String.valueOf(((java.util.Map.Entry<?, ?>) item).getValue())
                    : item instanceof BaseCategory ? ((BaseCategory) item).getCategoryName() : String.valueOf(item);
            if (label.equals(text)) {
                return i;
            }
        }
        return -1;
    }

    /** The name of the selected track of a list of the view (getAudioTracks() etc.), or null. */
    public static String selected(List<TrackInfo> tracks) {
        for (TrackInfo track : tracks) {
            if (track.selected) {
                return track.getDisplayName();
            }
        }
        return null;
    }

    /** Row index of a track list section (recyclerTracks inside the section view) of the track or subtitle screen. */
    public static View trackRow(Activity screen, int section, int index) {
        ViewGroup rows = (ViewGroup) ((ViewGroup) screen.findViewById(section).findViewById(R.id.recyclerTracks)).getChildAt(0);
        return rows.getChildAt(index);
    }

    public static <T extends Activity> T open(TestHost host, android.view.View button, Class<T> cls) {
        button.performClick();
        return host.waitForActivity(cls, 10_000);
    }
}
