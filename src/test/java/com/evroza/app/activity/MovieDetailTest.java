/*
 * Walks through a movie's detail screen and its player against the servers TestHost starts, using
 * the browser helpers of MoviesAndSeriesBrowserTest. openMovie goes Home, Movies, category, grid
 * position and waits for the movie's info, with an optional step before the browser opens to seed
 * history. watch and forward drive the player, waiting after each action until it is ready,
 * playing and on the current content's URL. The watched position and favourites are then read back
 * from the device's stored lists through watched and stored.
 */
package com.evroza.app.activity;

import static com.evroza.app.activity.MoviesAndSeriesBrowserTest.await;
import static com.evroza.app.activity.MoviesAndSeriesBrowserTest.awaitActivity;
import static com.evroza.app.activity.MoviesAndSeriesBrowserTest.click;
import static com.evroza.app.activity.MoviesAndSeriesBrowserTest.names;
import static com.evroza.app.activity.MoviesAndSeriesBrowserTest.password;
import static com.evroza.app.activity.MoviesAndSeriesBrowserTest.seed;
import static com.evroza.app.activity.MoviesAndSeriesBrowserTest.stored;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.media3.common.Player;
import androidx.media3.exoplayer.ExoPlayer;

import com.evroza.app.R;
import com.evroza.app.TestHost;
import com.google.gson.JsonObject;

import gate.AdultGate;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Job 15: a movie's detail screen (SingleMovieActivity) and its player (PlayerVodActivity). */
@RunWith(RobolectricTestRunner.class)
public class MovieDetailTest {
    private final TestHost host = new TestHost();

    @Before
    public void setUp() throws Exception {
        TestHost.startServers();
        TestHost.resetDevice();
        // The adult gate is a static flag, so it is reset before each test; otherwise an unlock
        // from an earlier test would skip the parent password here.
        AdultGate.unlocked = false;
    }

    @After
    public void tearDown() {
        host.closeAll();
    }

    /** Home, Movies, a category, then the movie at that position of the grid. */
    private SingleMovieActivity openMovie(int category, int position, String name, Runnable beforeOpening) {
        // Opens the Movies browser with the "VOD" kind and 8 categories, running beforeOpening
        // first, so a seeded history entry is in place before the screens read it.
        GeneralVodActivity browser = MoviesAndSeriesBrowserTest.openBrowser(host, R.id.btnMovies, "VOD", 8, beforeOpening);
        ListView categories = browser.findViewById(R.id.listCategory);
        GridView grid = browser.findViewById(R.id.gridStreams);
        click(categories, category);
        // Waits until the grid has the position and holds the expected title there, so a grid
        // still showing another category cannot be clicked by mistake.
        await(host, () -> names(grid).size() > position && names(grid).get(position).equals(name), name);
        click(grid, position);
        SingleMovieActivity movie = awaitActivity(host, SingleMovieActivity.class);
        // The detail screen fills vodInfo from its own request, so the caller may only read the
        // info fields after this wait.
        await(host, () -> movie.vodInfo != null, "the movie's info");
        return movie;
    }

    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private PlayerVodActivity watch(SingleMovieActivity movie) {
        movie.findViewById(R.id.btnWatch).performClick();
        PlayerVodActivity player = awaitActivity(host, PlayerVodActivity.class);
        playing(player);
        return player;
    }

    private void playing(PlayerVodActivity player) {
        // The URL check ties the ready state to the item now selected, so a player still ready on
        // the previous movie after next, previous or forward does not count.
        await(host, () -> player.mediaView.player != null && player.mediaView.player.getPlaybackState() == Player.STATE_READY
                && player.mediaView.player.getPlayWhenReady() && player.getCurrentContent().getUrl().equals(player.mediaView.currentUrl),
                "the movie playing");
    }

    /** Forward (15 s a press) n times. */
    private void forward(PlayerVodActivity player, int n) {
        for (int i = 0; i < n; i++) {
            player.findViewById(R.id.mv_ff).performClick();
            // Each press is followed by a wait until the movie plays again, so five presses add up
            // to 75 s in separate seeks.
            playing(player);
        }
    }

    @Test
    public void movieShowsItsInfoResumesInThePlayerStepsThroughItsCategoryAndSavesHowFarItWasWatched() {
        // Seeds 120 s watched of 3600 s for stream 101 before the browser opens.
        SingleMovieActivity movie = openMovie(4, 0, "The Long Road", () -> seedWatched("101", 120));
        assertEquals("The Long Road", text(movie, R.id.txtName));
        assertEquals("1h 45m", text(movie, R.id.txtDuration));
        assertEquals("2021-05-14", text(movie, R.id.txtYear));
        assertEquals("7.2", text(movie, R.id.txtImdb));
        assertTrue(text(movie, R.id.txtPlot).contains("A driver crosses the country"));
        // The label changes from the default to "Resume" once the history entry is read, so the
        // test waits for it.
        await(host, () -> text(movie, R.id.btnWatch).equals("Resume"), "the resume offer");
        ProgressBar progress = movie.findViewById(R.id.watchingProgress);
        // The progress bar uses the stored values as they are: 120 out of 3600.
        assertEquals(120, progress.getProgress());
        assertEquals(3600, progress.getMax());
        await(host, () -> movie.relatedGrid.getAdapter() != null && movie.relatedGrid.getAdapter().getCount() == 2, "the related movies");

        PlayerVodActivity player = watch(movie);
        ExoPlayer engine = player.mediaView.player;
        assertEquals("The Long Road", player.getCurrentContent().title);
        // The stored 120 is read as seconds, so the player starts at 120 000 ms or later.
        assertTrue("resumes where it was left", engine.getCurrentPosition() >= 120_000);
        await(host, () -> player.nextButton.getVisibility() == View.VISIBLE, "next and previous");
        player.nextButton.performClick();
        playing(player);
        assertEquals("Quick Escape", player.getCurrentContent().title);
        // Next goes to the second movie of the category, stream 102 as .mp4; previous comes back
        // to 101 as .mkv, so the extension is taken per movie.
        assertTrue(player.mediaView.currentUrl.endsWith("/movie/demo/demo1234/102.mp4"));
        player.prevButton.performClick();
        playing(player);
        assertEquals("The Long Road", player.getCurrentContent().title);
        assertTrue(player.mediaView.currentUrl.endsWith("/movie/demo/demo1234/101.mkv"));
        forward(player, 5);

        player.findViewById(R.id.btnQuit).performClick();
        awaitActivity(host, SingleMovieActivity.class);
        await(host, () -> watched("101") != 120, "the history saved");
        // The saved value has to be under the seeded 120. The movie reopened through previous
        // starts near zero rather than at 120 s, so five 15 s forwards put it at about 75 s when
        // Quit saves it.
        assertTrue(watched("101") >= 75 && watched("101") < 120);
        // The saved total stays 3600, the value the entry was seeded with.
        assertEquals(3600, stored("history", "vod-streams").get("101").get("totalMillSeconds").getAsLong());
    }

    @Test
    public void favouriteTogglesTrailerOpensYoutubeAndARelatedMovieOpensWithoutATrailer() {
        SingleMovieActivity movie = openMovie(4, 0, "The Long Road", () -> { });
        movie.findViewById(R.id.btnFavorite).performClick();
        await(host, () -> stored("favorites", "vod-streams").containsKey("101"), "the favourite stored");
        // The heart is the left compound drawable of the button, checked by the resource it was
        // created from.
        await(host, () -> shadowOf(movie.favoriteButton.getCompoundDrawables()[0]).getCreatedFromResId() == R.drawable.ic_favorite_primary_20,
                "the filled heart");
        movie.findViewById(R.id.btnFavorite).performClick();
        await(host, () -> stored("favorites", "vod-streams").isEmpty(), "the favourite removed");
        await(host, () -> shadowOf(movie.favoriteButton.getCompoundDrawables()[0]).getCreatedFromResId() == R.drawable.ic_favorite_outline_20,
                "the empty heart");

        movie.findViewById(R.id.btnTrailer).performClick();
        // The trailer is opened by starting an ACTION_VIEW intent with a YouTube watch URL, read
        // back from the started activities.
        Intent trailer = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, trailer.getAction());
        assertEquals("https://www.youtube.com/watch?v=lr-trailer01", trailer.getDataString());

        await(host, () -> movie.relatedGrid.getAdapter() != null && movie.relatedGrid.getAdapter().getCount() == 2, "the related movies");
        // relatedGrid's first child is the GridView that holds the related movies; its row 1 is
        // stream 102.
        GridView related = (GridView) movie.relatedGrid.getChildAt(0);
        click(related, 1);
        SingleMovieActivity other = awaitActivity(host, SingleMovieActivity.class);
        assertEquals(102, other.vodStream.getId());
        await(host, () -> other.vodInfo != null, "the related movie's info");
        // Stream 102 has no watched entry, so it offers "Watch Now". Its trailer click only shows
        // a toast and starts no activity.
        assertEquals("Watch Now", text(other, R.id.btnWatch));
        other.findViewById(R.id.btnTrailer).performClick();
        assertEquals("No trailer for this item.", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void underAMinuteWatchedIsNeitherOfferedForResumeNorSaved() {
        // Seeds 30 s for Quick Escape, which is under a minute.
        SingleMovieActivity movie = openMovie(4, 1, "Quick Escape", () -> seedWatched("102", 30));
        host.run(1_000);
        assertEquals("Watch Now", text(movie, R.id.btnWatch));
        PlayerVodActivity player = watch(movie);
        // A watched time under a minute is not used: the button reads "Watch Now" and playback
        // starts in the first 5 s.
        assertTrue("starts from the beginning", player.mediaView.player.getCurrentPosition() < 5_000);
        forward(player, 2);
        player.findViewById(R.id.btnQuit).performClick();
        awaitActivity(host, SingleMovieActivity.class);
        host.run(1_000);
        // Two forwards reach about 30 s, still under a minute, so nothing is saved and the seeded
        // 30 is left as it was.
        assertEquals(30, watched("102"));
    }

    @Test
    public void anAdultMoviePlaysOnlyAfterTheParentPasswordAndIsNotKeptInHistory() {
        SingleMovieActivity movie = openMovie(2, 4, "Late Night", () -> { });
        movie.findViewById(R.id.btnWatch).performClick();
        await(host, () -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing(),
                "the parent lock");
        AlertDialog lock = ShadowAlertDialog.getLatestAlertDialog();
        // The negative button cancels: no player opens and the detail screen stays on top.
        lock.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        host.run(500);
        assertTrue(host.top() instanceof SingleMovieActivity);

        // The shadow's latest dialog is cleared, so the wait below only passes for a new dialog
        // and not for the one just cancelled.
        ShadowAlertDialog.reset();
        movie.findViewById(R.id.btnWatch).performClick();
        await(host, () -> ShadowAlertDialog.getLatestAlertDialog() != null, "the parent lock again");
        AlertDialog again = ShadowAlertDialog.getLatestAlertDialog();
        password(again).setText("0000");
        again.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        PlayerVodActivity player = awaitActivity(host, PlayerVodActivity.class);
        playing(player);
        forward(player, 5);
        player.findViewById(R.id.btnQuit).performClick();
        awaitActivity(host, SingleMovieActivity.class);
        host.run(1_000);
        // Late Night, stream 105, is played past 75 s, yet no history entry is written for it.
        assertFalse(stored("history", "vod-streams").containsKey("105"));
    }

    private static void seedWatched(String id, long seconds) {
        // Builds a history entry with the watched value in seconds and a total of 3600, in the
        // lenient JSON form of unquoted keys and single quotes.
        seed("history", "vod-streams", id, "{stream_id:" + id + ",name:'x',category_id:'10',watchedMilliSeconds:" + seconds
                + ",totalMillSeconds:3600}");
    }

    private static long watched(String id) {
        JsonObject entry = stored("history", "vod-streams").get(id);
        // Returns -1 when no entry is stored, so a wait for a change from the seeded value also
        // ends when the entry is removed.
        return entry == null ? -1 : entry.get("watchedMilliSeconds").getAsLong();
    }
}
