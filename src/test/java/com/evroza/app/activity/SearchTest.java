/*
 * Tests the search screen opened from the playlist home screen. setUp starts the servers, resets
 * the device, starts at home and clicks the search button, so each test begins with an empty
 * search. Typing starts a search only after a pause, while the live, movie and series buttons
 * switch what is searched. results() reads the names shown in the result grid, which the tests
 * compare and click.
 */
package com.evroza.app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.GridView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import com.calroria.xtream.api.model.IBaseStream;
import com.evroza.app.R;
import com.evroza.app.TestHost;

/** Job 17: search in live, movies and series from the home screen, and opening a result. */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {
    private final TestHost host = new TestHost();
    private SearchActivity search;

    @Before
    public void setUp() throws Exception {
        TestHost.startServers();
        TestHost.resetDevice();
        PlaylistHomeActivity home = host.startAtHome();
        home.findViewById(R.id.btnSearch).performClick();
        search = host.waitForActivity(SearchActivity.class, 5_000);
    }

    @After
    public void tearDown() {
        host.closeAll();
    }

    /** The names the result grid shows. */
    private List<String> results() {
        // Returns an empty list while the grid has no adapter, so tests can poll before the first
        // search ends.
        List<String> names = new ArrayList<>();
        GridView grid = search.resultGrid;
        for (int i = 0; grid.getAdapter() != null && i < grid.getCount(); i++) {
            names.add(((IBaseStream) grid.getItemAtPosition(i)).getName());
        }
        return names;
    }

    /** Clicks result i and waits for the screen it opens; then back to the search. */
    private <T extends android.app.Activity> T open(int i, Class<T> screen) {
        // Clicks the laid-out child i, so the result must be on screen; i is passed as both
        // position and id.
        search.resultGrid.performItemClick(search.resultGrid.getChildAt(i), i, i);
        return host.waitForActivity(screen, 10_000);
    }

    private void back(android.app.Activity a) {
        // Finishing the opened screen and waiting for SearchActivity brings the search back before
        // the next query.
        a.finish();
        host.waitForActivity(SearchActivity.class, 2_000);
    }

    @Test
    public void searchesLiveMoviesAndSeriesAndOpensEachResult() {
        search.searchText.setText("news");
        // After 1 s no search has run; results appear only once the pause has passed.
        host.run(1_000);
        assertTrue("no search before the typing pause of 1.5 s", results().isEmpty());
        host.waitFor(() -> !results().isEmpty(), 5_000, "the live results");
        assertEquals(List.of("News 24", "World News"), results());
        // Result 1 is World News, so the live screen must play stream id 2.
        LiveStreamsActivity live = open(1, LiveStreamsActivity.class);
        host.waitFor(() -> live.currentStream != null, 10_000, "the channel playing");
        assertEquals(2, live.currentStream.getStreamId());
        back(live);

        search.searchText.setText("road");
        // The movies button switches the search to movies for the text already typed.
        search.findViewById(R.id.btnMovies).performClick();
        host.waitFor(() -> !results().isEmpty(), 5_000, "the movie results");
        assertEquals(List.of("The Long Road"), results());
        SingleMovieActivity movie = open(0, SingleMovieActivity.class);
        // The movie screen has id 101 before its name is shown, which is waited for next.
        assertEquals(101, movie.vodStream.getId());
        host.waitFor(() -> ((TextView) movie.findViewById(R.id.txtName)).getText().toString().equals("The Long Road"), 5_000, "the movie");
        back(movie);

        search.searchText.setText("town");
        search.findViewById(R.id.btnSeries).performClick();
        host.waitFor(() -> !results().isEmpty(), 5_000, "the series results");
        assertEquals(List.of("Harbor Town"), results());
        SingleSeriesActivity series = open(0, SingleSeriesActivity.class);
        assertEquals(201, series.series.getId());
    }

    @Test
    public void aShortQuerySearchesNothingAndClearsOldResults() {
        search.searchText.setText("news");
        host.waitFor(() -> results().size() == 2, 5_000, "the live results");
        // A one-letter query leaves the grid empty and hidden even after 2 s, with the empty
        // layout shown in place of the earlier two results.
        search.searchText.setText("n");
        host.run(2_000);
        assertTrue(results().isEmpty());
        assertEquals(View.VISIBLE, search.emptyLayout.getVisibility());
        assertEquals(View.GONE, search.resultGrid.getVisibility());
    }

    @Test
    public void adultStreamsAreLeftOutOfLiveAndMovieResults() {
        // Both queries may match only adult items, which must be left out, so the grid stays empty
        // after 2 s.
        search.searchText.setText("night");
        host.run(2_000);
        assertTrue(results().isEmpty());
        search.searchText.setText("late");
        search.findViewById(R.id.btnMovies).performClick();
        host.run(2_000);
        assertTrue(results().isEmpty());
    }

    @Test
    public void keyboardSearchRunsAtOnceAndABlankOneAsksForAKeyword() {
        search.searchText.setText(" ");
        // A query of one space on the search key raises the keyword toast instead of searching.
        search.searchText.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals(search.getString(R.string.please_enter_search_keyword), ShadowToast.getTextOfLatestToast());
        search.searchText.setText("sports");
        search.searchText.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // Clearing every pending handler message cancels the typing-pause search, so any results
        // that appear come from the keyboard action alone.
        search.handler.removeCallbacksAndMessages(null);
        host.waitFor(() -> !results().isEmpty(), 5_000, "the results without the typing pause");
        assertEquals(List.of("Sports One", "Sports Two"), results());
    }
}
