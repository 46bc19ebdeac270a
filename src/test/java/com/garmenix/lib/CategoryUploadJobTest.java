/*
 * Robolectric tests for the upload of stored category lists to the end-user server. Each upload is
 * recorded in TestHost.device().sortedCategories under a key of the form "<playlist id>/<TYPE>".
 * The first test starts at home and waits for one upload per type. The second test first stores
 * live categories and broadcasts the load action while no server is chosen in the settings. It
 * then writes a chosen server to the preferences and broadcasts again, expecting only the type
 * that has stored categories to be sent.
 */
package com.garmenix.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.evroza.app.App;
import com.evroza.app.TestHost;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;

import iptv.library.ServerConfig;
import iptv.library.StreamRepository;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;

import com.google.gson.Gson;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import com.google.gson.stream.JsonReader;

/** Job 24: after a catalogue download, each type's categories go to the end-user API as the playlist's sorted categories. */
@RunWith(RobolectricTestRunner.class)
public class CategoryUploadJobTest {
    private final TestHost host = new TestHost();

    @Before
    public void setUp() throws Exception {
        TestHost.startServers();
        TestHost.resetDevice();
    }

    @After
    public void tearDown() {
        host.closeAll();
    }

    private static List<String> names(JsonArray sorted) {
        List<String> names = new ArrayList<>();
        for (JsonElement category : sorted) {
            names.add(category.getAsJsonObject().get("name").getAsString());
        }
        return names;
    }

    @Test
    public void uploadsEachTypesCategoriesAfterTheDownload() {
        host.startAtHome();
        // The playlist id is read from the running app's server config because it prefixes every
        // key in sortedCategories.
        String id = App.instance.getServerConfig().id;
        // Three entries means one each for LIVE, VOD and SERIES; the wait allows five seconds.
        host.waitFor(() -> TestHost.device().sortedCategories.size() == 3, 5_000, "three uploads");
        assertEquals(List.of("News", "Sports", "Kids", "Adult XXX"), names(TestHost.device().sortedCategories.get(id + "/LIVE")));
        assertEquals(List.of("Action", "Comedy", "Documentary", "Adult Movies"), names(TestHost.device().sortedCategories.get(id + "/VOD")));
        assertEquals(List.of("Drama", "Crime", "Adult Series"), names(TestHost.device().sortedCategories.get(id + "/SERIES")));
        // Each uploaded entry carries the panel's category id as categoryId; Drama, the first
        // series category, has id "20".
        assertEquals("20", TestHost.device().sortedCategories.get(id + "/SERIES").get(0).getAsJsonObject().get("categoryId").getAsString());
    }

    /** Nothing is uploaded while no playlist is chosen, nor for a type with no stored categories. */
    @Test
    public void uploadsNothingWithoutAPlaylistOrCategories() throws Exception {
        TestHost.subscribe();
        int id = TestHost.addPlaylist("Home");
        TestHost.storeLanguage("en");
        host.startApp();
        host.waitForActivity(com.evroza.app.activity.PlaylistsActivity.class, 10_000);
        StreamRepository repository = App.instance.getStreamRepository();
        // Only live categories are stored here, so the VOD broadcast below has nothing to upload.
        StreamRepository.saveCategories(repository, new JsonReader(new StringReader("[{\"category_id\":\"1\",\"category_name\":\"News\"}]")), "live");
        App app = App.instance;
        app.sendBroadcast(new Intent("ACTION_LIVE_CATEGORY_LOADED").setPackage(app.getPackageName()));
        // Nothing should arrive yet, so rather than waiting on a condition the test runs the host
        // for 500 ms and then checks the map is still empty.
        host.run(500);
        assertTrue(TestHost.device().sortedCategories.isEmpty());

        ServerConfig chosen = new ServerConfig(String.valueOf(id), "Home", TestHost.panel.url(), "demo", "demo1234", "UTC", null);
        // SharedPreferences.commit writes synchronously, so the chosen server is already stored
        // under KEY_SERVER when the broadcasts below are sent.
        app.getSettings().prefs.edit().putString("KEY_SERVER", new Gson().toJson(chosen)).commit();
        app.sendBroadcast(new Intent("ACTION_VOD_CATEGORY_LOADED").setPackage(app.getPackageName()));
        // Both broadcasts are sent, but only the live one has stored categories behind it.
        app.sendBroadcast(new Intent("ACTION_LIVE_CATEGORY_LOADED").setPackage(app.getPackageName()));
        host.waitFor(() -> TestHost.device().sortedCategories.containsKey(id + "/LIVE"), 5_000, "the live upload");
        // The extra 300 ms gives a VOD upload time to show up if one were made; the map must still
        // hold only the live key.
        host.run(300);
        assertEquals(1, TestHost.device().sortedCategories.size());
    }
}
