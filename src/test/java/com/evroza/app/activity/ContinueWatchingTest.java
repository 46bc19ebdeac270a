/*
 * Robolectric tests for the continue-watching screen. No button opens it, so each test starts it
 * from the home screen with a CATEGORY_TYPE extra. Before a test opens the screen, it puts history
 * entries into the device's lists under keys built from a playlist id. The tests then switch tabs,
 * open an item or clear a tab, and check the grid and the stored lists. The shows helper polls
 * until the grid's names equal the expected list.
 */
package com.evroza.app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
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
import org.robolectric.shadows.ShadowToast;

import com.calroria.xtream.api.model.IBaseStream;
import com.evroza.app.R;
import com.evroza.app.TestHost;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

/**
 * Job 19: the continue-watching screen (no button starts it: its intent with CATEGORY_TYPE),
 * with the live, movies and series history from the server, and clearing it.
 */
@RunWith(RobolectricTestRunner.class)
public class ContinueWatchingTest {
    private final TestHost host = new TestHost();
    /**
     * Id of the playlist that setUp adds, used in every history key.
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

    /** The stand-in's history list of a type; entries stored as the app's history saves do. */
    private LinkedHashMap<String, JsonObject> history(String type) {
        // Keys look like "history/<serverId>/<type>", created empty on first use so the same map
        // can be both seeded and inspected.
        return TestHost.device().lists.computeIfAbsent("history/" + serverId + "/" + type, k -> new LinkedHashMap<>());
    }

    private void watched(String type, String idField, String entry) {
        JsonObject item = JsonParser.parseString(entry).getAsJsonObject();
        // Entries are keyed by the value of idField, so a second entry with the same id replaces
        // the first.
        history(type).put(item.get(idField).getAsString(), item);
    }

    private ContinueWatchingActivity open(String categoryType) {
        PlaylistHomeActivity home = host.startAtHome();
        // The category type chooses the tab the screen opens on.
        home.startActivity(new Intent(home, ContinueWatchingActivity.class).putExtra("CATEGORY_TYPE", categoryType));
        return host.waitForActivity(ContinueWatchingActivity.class, 5_000);
    }

    private static List<String> names(GridView grid) {
        List<String> names = new ArrayList<>();
        // An unset adapter yields an empty list instead of failing.
        for (int i = 0; grid.getAdapter() != null && i < grid.getCount(); i++) {
            names.add(((IBaseStream) grid.getItemAtPosition(i)).getName());
        }
        return names;
    }

    private void shows(ContinueWatchingActivity screen, List<String> expected) {
        // Also requiring an adapter means an empty expected list matches only a grid that shows
        // nothing, not one that is still unset.
        host.waitFor(() -> names(screen.streamGrid).equals(expected) && screen.streamGrid.getAdapter() != null,
                5_000, "the history " + expected);
    }

    @Test
    public void showsEachHistoryTabAndClearsTheShownType() {
        watched("live-streams", "stream_id", "{stream_id:5,name:'Kids Fun',category_id:'3'}");
        watched("vod-streams", "stream_id", "{stream_id:101,name:'The Long Road',category_id:'10',watchedMilliSeconds:60000,totalMillSeconds:600000}");
        watched("vod-streams", "stream_id", "{stream_id:103,name:'Laugh Track',category_id:'11',watchedMilliSeconds:1000,totalMillSeconds:600000}");
        watched("series", "series_id", "{series_id:202,name:'City Lights',category_id:'20',episodes:[]}");
        ContinueWatchingActivity screen = open("CATEGORY_TYPE_MOVIES");
        // The expected movie order is the reverse of the order in which they were stored.
        shows(screen, List.of("Laugh Track", "The Long Road"));
        screen.findViewById(R.id.btnLive).performClick();
        shows(screen, List.of("Kids Fun"));
        screen.findViewById(R.id.btnSeries).performClick();
        shows(screen, List.of("City Lights"));

        // Clear acts on the series tab currently shown, so only the series list empties while the
        // movies and live lists keep 2 and 1 entries.
        screen.findViewById(R.id.btnClear).performClick();
        host.waitFor(() -> "success".equals(ShadowToast.getTextOfLatestToast()), 5_000, "the clear request");
        shows(screen, List.of());
        assertEquals(View.VISIBLE, screen.emptyLayout.getVisibility());
        assertTrue(history("series").isEmpty());
        assertEquals(2, history("vod-streams").size());
        assertEquals(1, history("live-streams").size());
    }

    @Test
    public void opensTheWatchedMovie() {
        watched("vod-streams", "stream_id", "{stream_id:104,name:'Deep Blue Planet',category_id:'12'}");
        ContinueWatchingActivity screen = open("CATEGORY_TYPE_MOVIES");
        shows(screen, List.of("Deep Blue Planet"));
        screen.streamGrid.performItemClick(null, 0, 0);
        // Clicking the only movie opens its detail screen with stream id 104.
        assertEquals(104, host.waitForActivity(SingleMovieActivity.class, 5_000).vodStream.getId());
    }

    @Test
    public void aServerErrorShowsItsMessage() {
        ContinueWatchingActivity screen = open("CATEGORY_TYPE_LIVE");
        // The playlist is removed after the screen opened, so the request of the series tab is the
        // one that fails.
        TestHost.device().servers.remove(serverId);
        screen.findViewById(R.id.btnSeries).performClick();
        host.waitFor(() -> "Server not found.".equals(ShadowToast.getTextOfLatestToast()), 5_000, "the error message");
    }

    @Test
    public void withoutACategoryTypeTheScreenCloses() {
        PlaylistHomeActivity home = host.startAtHome();
        home.startActivity(new Intent(home, ContinueWatchingActivity.class));
        // Without a category type the screen first comes up, then closes so that home is on top
        // again within a second.
        assertTrue(host.step() instanceof ContinueWatchingActivity);
        host.waitFor(() -> host.top() == home, 1_000, "the screen to close");
    }
}
