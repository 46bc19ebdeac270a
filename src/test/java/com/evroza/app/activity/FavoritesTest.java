/*
 * Robolectric tests for the favourites screen opened from the home screen. Entries are stored in
 * the device's lists under keys built from the playlist id, one map per type. openFavorites counts
 * the live favourite-load broadcasts before the click and waits for a new one, so the live tab's
 * answer arrives before a test switches tabs. tab clicks a tab button when one is given, then
 * polls until the grid's names equal the expected list.
 */
package com.evroza.app.activity;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.GridView;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.calroria.xtream.api.model.IBaseStream;
import com.evroza.app.R;
import com.evroza.app.TestHost;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

/** Job 18: the favourites screen from the home screen, its live, movies and series tabs. */
@RunWith(RobolectricTestRunner.class)
public class FavoritesTest {
    private final TestHost host = new TestHost();
    /**
     * Id of the playlist that setUp adds, used in every favourites key.
     */
    private int serverId;

    @Before
    public void setUp() throws Exception {
        TestHost.startServers();
        TestHost.resetDevice();
        serverId = TestHost.addPlaylist("Home");
    }

    @After
    public void tearDown() {
        host.closeAll();
    }

    /** Stores entries on the stand-in as the app's favourite (PATCH) requests do. */
    private void favourite(String type, String idField, String... entries) {
        // Keys look like "favorites/<serverId>/<type>"; entries are keyed by the value of idField,
        // so a repeated id replaces the earlier one.
        LinkedHashMap<String, JsonObject> list = TestHost.device().lists
                .computeIfAbsent("favorites/" + serverId + "/" + type, k -> new LinkedHashMap<>());
        for (String entry : entries) {
            JsonObject item = JsonParser.parseString(entry).getAsJsonObject();
            list.put(item.get(idField).getAsString(), item);
        }
    }

    /** Opens on the live tab, once its favourites have answered (a later tab's answer must not race it). */
    private FavoritesActivity openFavorites() {
        PlaylistHomeActivity home = host.startAtHome();
        // Only broadcasts counted after this point show the new screen's live answer.
        long before = liveAnswers();
        home.findViewById(R.id.btnFavorites).performClick();
        FavoritesActivity favorites = host.waitForActivity(FavoritesActivity.class, 5_000);
        host.waitFor(() -> liveAnswers() > before, 5_000, "the live favourites");
        return favorites;
    }

    private static long liveAnswers() {
        // Counts every ACTION_FAVORITE_LOAD broadcast recorded so far whose TYPE extra is LIVE.
        return TestHost.broadcasts().stream()
                .filter(i -> "ACTION_FAVORITE_LOAD".equals(i.getAction()) && "LIVE".equals(i.getStringExtra("TYPE"))).count();
    }

    private static List<String> names(GridView grid) {
        List<String> names = new ArrayList<>();
        // An unset adapter yields an empty list.
        for (int i = 0; grid.getAdapter() != null && i < grid.getCount(); i++) {
            names.add(((IBaseStream) grid.getItemAtPosition(i)).getName());
        }
        return names;
    }

    private List<String> tab(FavoritesActivity favorites, int button, List<String> expected) {
        // A button of 0 means staying on the current tab.
        if (button != 0) {
            favorites.findViewById(button).performClick();
        }
        host.waitFor(() -> names(favorites.streamGrid).equals(expected), 5_000, "the tab " + expected);
        return names(favorites.streamGrid);
    }

    @Test
    public void showsLiveMoviesAndSeriesFavouritesFromTheServer() {
        favourite("live-streams", "stream_id", "{stream_id:3,name:'Sports One',category_id:'2'}");
        favourite("vod-streams", "stream_id", "{stream_id:102,name:'Quick Escape',category_id:'10'}",
                "{stream_id:104,name:'Deep Blue Planet',category_id:'12'}");
        favourite("series", "series_id", "{series_id:203,name:'The Detective',category_id:'21'}");
        FavoritesActivity favorites = openFavorites();
        tab(favorites, 0, List.of("Sports One"));
        assertEquals(View.VISIBLE, favorites.streamGrid.getVisibility());
        // Movies appear in the order they were stored.
        tab(favorites, R.id.btnMovies, List.of("Quick Escape", "Deep Blue Planet"));
        tab(favorites, R.id.btnSeries, List.of("The Detective"));
        // Clicking the only series opens its detail screen with id 203.
        favorites.streamGrid.performItemClick(null, 0, 0);
        SingleSeriesActivity series = host.waitForActivity(SingleSeriesActivity.class, 5_000);
        assertEquals(203, series.series.getId());
    }

    @Test
    public void aTabWithoutFavouritesShowsTheEmptyView() {
        favourite("vod-streams", "stream_id", "{stream_id:102,name:'Quick Escape',category_id:'10'}");
        FavoritesActivity favorites = openFavorites();
        tab(favorites, R.id.btnMovies, List.of("Quick Escape"));
        // The live tab has no favourites, so the empty view shows and the grid is hidden.
        tab(favorites, R.id.btnLive, List.of());
        assertEquals(View.VISIBLE, favorites.emptyLayout.getVisibility());
        assertEquals(View.GONE, favorites.streamGrid.getVisibility());
    }
}
