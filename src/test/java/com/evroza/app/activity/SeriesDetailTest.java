/*
 * Drives the series path end to end under Robolectric: each test seeds stored state if it needs
 * any, opens the browser through the shared helpers of MoviesAndSeriesBrowserTest, picks a
 * category and a series, and then moves through the detail, seasons and player screens in that
 * order. The private helpers chain together: openSeries returns once the detail screen has its
 * info, seasons() returns once the first season's three episodes are in the adapter, and playing()
 * waits until a given title is ready and actually playing. Checks on history and favourites read
 * the same store that seed writes, through stored().
 */
package com.evroza.app.activity;

import static com.evroza.app.activity.MoviesAndSeriesBrowserTest.await;
import static com.evroza.app.activity.MoviesAndSeriesBrowserTest.awaitActivity;
import static com.evroza.app.activity.MoviesAndSeriesBrowserTest.click;
import static com.evroza.app.activity.MoviesAndSeriesBrowserTest.names;
import static com.evroza.app.activity.MoviesAndSeriesBrowserTest.seed;
import static com.evroza.app.activity.MoviesAndSeriesBrowserTest.stored;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.media3.common.Player;

import com.evroza.app.R;
import com.evroza.app.TestHost;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import gate.AdultGate;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import adapter.SeasonItem;

/** Job 16: a series' detail screen, its seasons and episodes, and the episode player. */
@RunWith(RobolectricTestRunner.class)
public class SeriesDetailTest {
    /**
     * One host per test instance, and tearDown closes its activities after each test.
     */
    private final TestHost host = new TestHost();

    @Before
    public void setUp() throws Exception {
        TestHost.startServers();
        TestHost.resetDevice();
        // Reset before each test so every test starts with the gate locked.
        AdultGate.unlocked = false;
    }

    @After
    public void tearDown() {
        host.closeAll();
    }

    /** Season 1 episode 2 watched for 10 minutes. */
    private static void seedWatched() {
        // The single history entry under series id 201 gives season 1 episode 2 a position of 600
        // of 2640 seconds. It later shows as the row suffix [600/2640] and as a resume point of at
        // least 600000 ms.
        seed("history", "series", "201", "{series_id:201,name:'Harbor Town',category_id:'20',episodes:["
                + "{seasonNumber:1,episodeNumber:2,episodeWatchedSeconds:600,episodeTotalSeconds:2640}]}");
    }

    /** Home, Series, Drama, Harbor Town. */
    private SingleSeriesActivity openSeries(Runnable beforeOpening) {
        // The seeding callback is handed to openBrowser rather than run here, and the favourite
        // test passes an empty one so no history exists.
        GeneralVodActivity browser = MoviesAndSeriesBrowserTest.openBrowser(host, R.id.btnSeries, "SERIES", 7, beforeOpening);
        ListView categories = browser.findViewById(R.id.listCategory);
        GridView grid = browser.findViewById(R.id.gridStreams);
        // Row 4 of the category list must be the one whose grid holds exactly the two series
        // checked next, or the wait fails.
        click(categories, 4);
        await(host, () -> names(grid).equals(List.of("Harbor Town", "City Lights")), "the drama series");
        click(grid, 0);
        SingleSeriesActivity series = awaitActivity(host, SingleSeriesActivity.class);
        // Waiting for seriesInfo lets callers read the name, rating and plot views at once without
        // waits of their own.
        await(host, () -> series.seriesInfo != null, "the series info");
        return series;
    }

    private SeriesSeasonsActivity seasons(SingleSeriesActivity series) {
        series.findViewById(R.id.btnWatch).performClick();
        SeriesSeasonsActivity seasons = awaitActivity(host, SeriesSeasonsActivity.class);
        // The null check comes first because the adapter is only present once the episodes are
        // loaded. Three rows marks season 1 as the season shown.
        await(host, () -> seasons.episodesAdapter != null && seasons.episodesAdapter.getCount() == 3, "the first season's episodes");
        return seasons;
    }

    /** Each episode row as "name", with " [watched/max]" when it shows progress. */
    private static List<String> episodeRows(SeriesSeasonsActivity seasons) {
        List<String> rows = new ArrayList<>();
        ListView list = seasons.episodesList;
        // Only the list's child views are read, so an episode without a laid-out row would be
        // missing from the result.
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            ProgressBar progress = row.findViewById(R.id.watchingProgress);
            String name = ((TextView) row.findViewById(R.id.txtName)).getText().toString();
            // The suffix is added only for a visible bar, so a row whose bar is hidden or absent
            // compares equal to its bare name.
            rows.add(progress != null && progress.getVisibility() == View.VISIBLE
                    ? name + " [" + progress.getProgress() + "/" + progress.getMax() + "]" : name);
        }
        return rows;
    }

    private void playing(PlayerEpisodesActivity player, String title) {
        // Playing means four things hold at once: a player exists, it is in STATE_READY with
        // playWhenReady set, the current content has this title, and the view's loaded URL is that
        // content's URL. A stale URL from the previous episode therefore fails the wait.
        await(host, () -> player.mediaView.player != null && player.mediaView.player.getPlaybackState() == Player.STATE_READY
                && player.mediaView.player.getPlayWhenReady() && title.equals(player.getCurrentContent().title)
                && player.getCurrentContent().getUrl().equals(player.mediaView.currentUrl), title + " playing");
    }

    private static long watched(int season, int episode) {
        JsonObject series = stored("history", "series").get("201");
        // A missing series entry is replaced by an empty array so the loop just ends and -1 is
        // returned. -1 is also returned when the series exists but has no entry for that season
        // and episode.
        for (JsonElement e : series == null ? new com.google.gson.JsonArray() : series.getAsJsonArray("episodes")) {
            JsonObject entry = e.getAsJsonObject();
            if (entry.get("seasonNumber").getAsInt() == season && entry.get("episodeNumber").getAsInt() == episode) {
                return entry.get("episodeWatchedSeconds").getAsLong();
            }
        }
        return -1;
    }

    @Test
    public void seriesShowsItsSeasonsAndEpisodesWithProgressAndPlaysThemInOrderSavingTheHistory() {
        SingleSeriesActivity series = openSeries(SeriesDetailTest::seedWatched);
        assertEquals("Harbor Town", ((TextView) series.findViewById(R.id.txtName)).getText().toString());
        assertEquals("7.8", ((TextView) series.findViewById(R.id.txtImdb)).getText().toString());
        assertTrue(((TextView) series.findViewById(R.id.txtPlot)).getText().toString().contains("A small port and its people."));
        assertEquals("Seasons & Episodes", ((TextView) series.findViewById(R.id.btnWatch)).getText().toString());
        await(host, () -> series.relatedGrid.getAdapter() != null && series.relatedGrid.getAdapter().getCount() == 2, "related series");

        SeriesSeasonsActivity seasons = seasons(series);
        List<String> seasonNames = new ArrayList<>();
        for (int i = 0; i < seasons.seasonsGrid.getAdapter().getCount(); i++) {
            seasonNames.add(((SeasonItem) seasons.seasonsGrid.getAdapter().getItem(i)).subtitle);
        }
        assertEquals(List.of("Season 1", "Season 2"), seasonNames);
        // The rows are awaited rather than asserted because progress appears only once history is
        // matched to the episodes. Only episode 2 has a stored entry.
        await(host, () -> episodeRows(seasons).equals(List.of("Episode 1", "Episode 2 [600/2640]", "Episode 3")), "the episode progress");

        click(seasons.episodesList, 1);
        PlayerEpisodesActivity player = awaitActivity(host, PlayerEpisodesActivity.class);
        playing(player, "Harbor Town - S01E02 - The Storm");
        // 600 seconds of stored progress is 600000 ms, so resuming must have moved at least that
        // far in.
        assertTrue("resumes where it was left", player.mediaView.player.getCurrentPosition() >= 600_000);
        await(host, () -> player.playNextButton.getVisibility() == View.VISIBLE, "next and previous");
        player.playNextButton.performClick();
        playing(player, "Harbor Town - S01E03 - Low Tide");
        assertTrue(player.mediaView.currentUrl.endsWith("/series/demo/demo1234/2013.mp4"));
        player.playPrevButton.performClick();
        playing(player, "Harbor Town - S01E02 - The Storm");
        player.playPrevButton.performClick();
        playing(player, "Harbor Town - S01E01 - Arrival");
        // After each of the five fast-forward presses the same episode must still be playing, so
        // forwarding never skips into the next episode.
        for (int i = 0; i < 5; i++) {
            player.findViewById(R.id.mv_ff).performClick();
            playing(player, "Harbor Town - S01E01 - Arrival");
        }
        player.findViewById(R.id.btnQuit).performClick();
        awaitActivity(host, SeriesSeasonsActivity.class);
        // Episode 1's position is awaited only after quitting back to the seasons screen. The two
        // checks bound it to at least 75 and under 90 seconds after the five forward presses.
        // Episode 2's value must stay 600 even though it was played again.
        await(host, () -> watched(1, 1) >= 75, "episode 1 saved");
        assertTrue(watched(1, 1) < 90);
        assertEquals(600, watched(1, 2));
    }

    @Test
    public void anotherSeasonShowsItsOwnEpisodesAndOnlyItsOwnProgress() {
        SingleSeriesActivity series = openSeries(SeriesDetailTest::seedWatched);
        SeriesSeasonsActivity seasons = seasons(series);
        await(host, () -> episodeRows(seasons).contains("Episode 2 [600/2640]"), "season 1's progress");
        // The seasons grid holds the real GridView as its first child, and clicks must go to that
        // inner view.
        GridView seasonGrid = (GridView) seasons.seasonsGrid.getChildAt(0);
        click(seasonGrid, 1);
        // Season 2 also has an episode 2, yet it must show no bar, so progress has to be matched
        // on season number as well as episode number.
        await(host, () -> episodeRows(seasons).equals(List.of("Episode 1", "Episode 2")), "season 2 without progress");
        click(seasonGrid, 0);
        await(host, () -> episodeRows(seasons).equals(List.of("Episode 1", "Episode 2 [600/2640]", "Episode 3")), "season 1's progress again");
    }

    private static int heart(SingleSeriesActivity series) {
        // Index 0 of getCompoundDrawables is the left drawable, and the resource it was created
        // from tells the filled heart from the outline one.
        return org.robolectric.Shadows.shadowOf(series.favoriteButton.getCompoundDrawables()[0]).getCreatedFromResId();
    }

    @Test
    public void favouriteTogglesAndASeriesWithoutATrailerSaysSo() {
        SingleSeriesActivity series = openSeries(() -> { });
        series.findViewById(R.id.btnFavorite).performClick();
        // The favourite is keyed by the series id 201. Removing it leaves the series favourites
        // map empty.
        await(host, () -> stored("favorites", "series").containsKey("201"), "the favourite stored");
        await(host, () -> heart(series) == R.drawable.ic_favorite_primary_20, "the filled heart");
        series.findViewById(R.id.btnFavorite).performClick();
        await(host, () -> stored("favorites", "series").isEmpty(), "the favourite removed");
        await(host, () -> heart(series) == R.drawable.ic_favorite_outline_20, "the empty heart");
        series.findViewById(R.id.btnTrailer).performClick();
        // This series has no trailer, so the toast is read straight after the click with no wait.
        assertEquals("No trailer for this item.", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }
}
