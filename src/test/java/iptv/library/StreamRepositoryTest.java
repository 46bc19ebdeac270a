/*
 * Robolectric tests of StreamRepository against the local test panel that TestHost starts. The
 * first test saves a server and maps each of six broadcast actions to a player_api.php URL. It
 * then runs loadAll, waits until no download is pending, and reads the stored rows back through
 * DatabaseReadTask and SearchQueryTask. The second test feeds JSON straight to saveCategories and
 * saveStreams to check adult flagging and its effect on search. The third test checks the URL and
 * credential validation of ServerConfig.
 */
package iptv.library;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.calroria.xtream.api.model.BaseCategory;
import com.calroria.xtream.api.model.IBaseStream;
import com.calroria.xtream.api.model.SimpleLiveStream;
import com.calroria.xtream.api.model.SimpleVodStream;
import com.evroza.app.App;
import com.evroza.app.TestHost;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import com.google.gson.stream.JsonReader;

/** Issue 7: the catalogue of a panel on 127.0.0.1 downloaded into "appdb" and read back by the app's queries. */
@RunWith(RobolectricTestRunner.class)
public class StreamRepositoryTest {
    private StreamRepository repository;

    @Before
    public void setUp() throws Exception {
        TestHost.startServers();
        // The repository comes from the running app, so the tests use the same database the app's
        // own queries read.
        repository = App.instance.getStreamRepository();
    }

    /**
     * Query results come back as untyped lists of either categories or streams, so each row is
     * turned into its display name by type.
     */
    private static List<String> names(Object rows) {
        List<String> names = new ArrayList<>();
        for (Object row : (List<?>) rows) {
            names.add(row instanceof BaseCategory ? ((BaseCategory) row).getCategoryName() : ((IBaseStream) row).getName());
        }
        return names;
    }

    @Test
    public void loadsThePanelCatalogueAndReadsItBack() {
        ServerConfig server = new ServerConfig("1", "Home", TestHost.panel.url(), "demo", "demo1234", "Europe/London", null);
        repository.saveServer(server);
        // The base URL ends in "action=", so appending each action name gives a full request, e.g.
        // "...&action=get_live_streams".
        String api = TestHost.panel.url() + "/player_api.php?username=demo&password=demo1234&action=";
        String[][] downloads = {
            {"ACTION_LIVE_CATEGORY_LOADED", "get_live_categories"}, {"ACTION_VOD_CATEGORY_LOADED", "get_vod_categories"},
            {"ACTION_SERIES_CATEGORY_LOADED", "get_series_categories"}, {"ACTION_SIMPLE_LIVE_LOADED", "get_live_streams"},
            {"ACTION_SIMPLE_VOD_LOADED", "get_vod_streams"}, {"ACTION_SIMPLE_SERIES_LOADED", "get_series"},
        };
        for (String[] download : downloads) {
            // urls is keyed by the broadcast action that names each download; loadAll fetches from
            // these addresses.
            repository.urls.put(download[0], api + download[1]);
        }
        repository.loadAll();
        // Right after loadAll returns, the VOD stream download is still reported as in progress,
        // so the loads continue after the call.
        assertTrue(repository.isDownloading("ACTION_SIMPLE_VOD_LOADED"));
        // A fresh TestHost is used only for its waitFor polling; this test starts no activities.
        new TestHost().waitFor(() -> !repository.isDownloading(), 10_000, "the six downloads");

        // The second argument of DatabaseReadTask selects which query runs; the test only checks
        // the rows each one returns.
        assertEquals(List.of("News", "Sports", "Kids", "Adult XXX"), names(new DatabaseReadTask(repository, 6).call()));
        assertEquals(List.of("Drama", "Crime", "Adult Series"), names(new DatabaseReadTask(repository, 10).call()));
        // Not every query returns a list: this one returns an Integer, 5 for the test catalogue.
        assertEquals(Integer.valueOf(5), new DatabaseReadTask(repository, 13).call());
        // Newest first, with the play URL built for the stored server.
        List<?> newest = (List<?>) new DatabaseReadTask(repository, 8).call();
        SimpleVodStream latest = (SimpleVodStream) newest.get(0);
        assertEquals("Deep Blue Planet", latest.getName());
        // Movie play URLs are built as <panel>/movie/<user>/<password>/<id>.mp4 from the stored
        // server's credentials, here ending in "104.mp4".
        assertEquals(TestHost.panel.url() + "/movie/demo/demo1234/104.mp4", latest.getUrl());

        // The name search ignores case and matches inside names: "news" finds both "News 24" and
        // "World News".
        assertEquals(List.of("News 24", "World News"), names(new SearchQueryTask(repository, "news", 2).call()));
        assertEquals(List.of("The Detective"), names(new SearchQueryTask(repository, "detect", 1).call()));
        List<?> inSports = (List<?>) new SearchQueryTask(repository, "2", 4).call();
        assertEquals(List.of("Sports One", "Sports Two"), names(inSports));
        // getUrls returns a list of play URLs; the first is
        // <panel>/live/<user>/<password>/<id>.ts, here ending in "3.ts".
        assertEquals(TestHost.panel.url() + "/live/demo/demo1234/3.ts", ((SimpleLiveStream) inSports.get(0)).getUrls().get(0));
    }

    /** Adult categories are flagged when stored by their names, and adult streams stay out of the name search. */
    @Test
    public void flagsAdultCategoriesAndHidesAdultStreamsFromSearch() throws Exception {
        String categories = "[{\"category_id\":\"4\",\"category_name\":\"Adult XXX\"},{\"category_id\":\"5\",\"category_name\":\"Hotstar Movies\"},"
                + "{\"category_id\":\"6\",\"category_name\":\"Night Show\"},{\"category_id\":\"7\",\"category_name\":\"News\"}]";
        // Flags come from the category names alone: per the assertions below, "Adult XXX" and
        // "Night Show" are flagged, while "Hotstar Movies" and "News" are not.
        StreamRepository.saveCategories(repository, new JsonReader(new java.io.StringReader(categories)), "live");
        String streams = "[{\"stream_id\":6,\"name\":\"Late Show\",\"is_adult\":\"1\",\"category_id\":\"7\"},"
                + "{\"stream_id\":7,\"name\":\"Show Time\",\"is_adult\":\"0\",\"category_id\":\"7\"}]";
        // Both streams sit in category 7, which is not flagged, so only is_adult set to "1" keeps
        // Late Show out of the name search.
        StreamRepository.saveStreams(repository, new JsonReader(new java.io.StringReader(streams)), SimpleLiveStream.class);

        // In this form the call returns a Boolean for the category id given as the term, matching
        // the flags stored above.
        assertEquals(true, new SearchQueryTask(repository, "4", 6).call());
        assertEquals(false, new SearchQueryTask(repository, "5", 6).call());
        assertEquals(true, new SearchQueryTask(repository, "6", 6).call());
        assertEquals(false, new SearchQueryTask(repository, "7", 6).call());
        // "show" matches both stream names, yet only "Show Time" comes back.
        assertEquals(List.of("Show Time"), names(new SearchQueryTask(repository, "show", 2).call()));
    }

    @Test
    public void aPanelAddressIsAnHttpUrlWithAHostAndAnAccountNeedsBothFields() {
        // isValidUrl accepts only http or https with a host: a missing scheme, another scheme, an
        // empty host or blank input all fail.
        assertTrue(ServerConfig.isValidUrl("http://127.0.0.1:8080"));
        assertTrue(ServerConfig.isValidUrl("https://panel.example/get.php?username=u&password=p"));
        assertFalse(ServerConfig.isValidUrl("127.0.0.1:8080"));
        assertFalse(ServerConfig.isValidUrl("ftp://panel.example"));
        assertFalse(ServerConfig.isValidUrl("http://"));
        assertFalse(ServerConfig.isValidUrl(" "));
        // isValid also needs a non-blank username and password, and a null field yields false
        // rather than an exception.
        assertTrue(ServerConfig.isValid("http://127.0.0.1:8080", "demo", "demo1234"));
        assertFalse(ServerConfig.isValid("http://127.0.0.1:8080", "demo", " "));
        assertFalse(ServerConfig.isValid("http://127.0.0.1:8080", null, "demo1234"));
        assertFalse(ServerConfig.isValid("127.0.0.1:8080", "demo", "demo1234"));
    }
}
