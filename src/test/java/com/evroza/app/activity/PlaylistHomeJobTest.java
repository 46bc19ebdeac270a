/*
 * Tests the playlist home screen under Robolectric. setUp only starts the servers and resets the
 * device, so each test picks its own subscription state and playlist before host.startAtHome or
 * the app start. The tests seed watch history into TestHost.device().lists and read the count
 * labels once the catalogue download fills them. They follow history items, buttons and broadcasts
 * to the screens or labels these affect, and check that a user without a subscription is led to
 * the offer and subscription screens.
 */
package com.evroza.app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.calroria.xtream.api.model.IBaseStream;
import com.evroza.app.App;
import com.evroza.app.R;
import com.evroza.app.TestHost;
import com.evroza.app.activity.subscription.OffersActivity;
import com.evroza.app.activity.subscription.SubscriptionProductsActivity;
import com.garmenix.lib.api.model.Offer;
import com.google.gson.JsonObject;
import com.jess.ui.TwoWayGridView;

import java.util.LinkedHashMap;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job 11: the playlist's home screen downloads the catalogue, counts it, shows the history and leads to each part. */
@RunWith(RobolectricTestRunner.class)
public class PlaylistHomeJobTest {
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

    /**
     * Reads a label by id; an empty string means it is not filled yet, which the waits below poll
     * for.
     */
    private static String text(PlaylistHomeActivity home, int id) {
        return ((TextView) home.findViewById(id)).getText().toString();
    }

    /** One entry of the stand-in's history of the playlist. */
    private static void watched(int serverId, String type, String idField, int id, String name) {
        // The entry holds the id under the given field name, the name and category 1.
        JsonObject entry = new JsonObject();
        entry.addProperty(idField, id);
        entry.addProperty("name", name);
        entry.addProperty("category_id", "1");
        // Stored under history/<server id>/<type> and keyed by the id as text, so the same id
        // twice replaces the entry. computeIfAbsent creates the ordered map for a type on first
        // use.
        TestHost.device().lists.computeIfAbsent("history/" + serverId + "/" + type, k -> new LinkedHashMap<>())
                .put(String.valueOf(id), entry);
    }

    @Test
    public void countsTheDownloadedCatalogueAndContinuesWatching() {
        // Subscribed first, so the home screen shows the history grid rather than the subscribe
        // banner.
        TestHost.subscribe();
        int id = TestHost.addPlaylist("Home");
        // One watched item per type: live stream_id 1, movie stream_id 101, series series_id 201,
        // all under the id addPlaylist returned.
        watched(id, "live-streams", "stream_id", 1, "News 24");
        watched(id, "vod-streams", "stream_id", 101, "The Long Road");
        watched(id, "series", "series_id", 201, "Harbor Town");
        PlaylistHomeActivity home = host.startAtHome();

        // Movies and series are waited for together because the labels fill in separately during
        // the download.
        host.waitFor(() -> text(home, R.id.txtMoviesCount).length() > 0 && text(home, R.id.txtSeriesCount).length() > 0,
                5_000, "the counts");
        // The expected counts of 6, 5 and 4 are the sizes of the downloaded live, movie and series
        // lists.
        assertEquals("6 items", text(home, R.id.txtChannelCount));
        assertEquals("5 items", text(home, R.id.txtMoviesCount));
        assertEquals("4 items", text(home, R.id.txtSeriesCount));
        host.waitFor(() -> text(home, R.id.txtPlaylistCount).length() > 0, 5_000, "the playlist count");
        // The label has no singular form: one playlist gives "1 items".
        assertEquals("1 items", text(home, R.id.txtPlaylistCount));

        TwoWayGridView history = home.historyGrid;
        host.waitFor(() -> history.getVisibility() == View.VISIBLE, 5_000, "the history grid");
        assertEquals(View.GONE, home.subscribeLayout.getVisibility());
        // Three entries in the order live, movie, series, as the name checks that follow show.
        assertEquals(3, history.getAdapter().getCount());
        assertEquals("News 24", ((IBaseStream) history.getAdapter().getItem(0)).getName());
        assertEquals("The Long Road", ((IBaseStream) history.getAdapter().getItem(1)).getName());
        assertEquals("Harbor Town", ((IBaseStream) history.getAdapter().getItem(2)).getName());
        // The TwoWayGridView's first child is a GridView holding the cells; the click goes through
        // it with the view built for position 1, the movie.
        android.widget.GridView cells = (android.widget.GridView) history.getChildAt(0);
        cells.performItemClick(history.getAdapter().getView(1, null, cells), 1, 1);
        SingleMovieActivity movie = host.waitForActivity(SingleMovieActivity.class, 5_000);
        // Opening the movie's history entry must lead to its movie screen with stream id 101.
        assertEquals(101, movie.vodStream.getStreamId());
    }

    /** A stored list's broadcast recounts that list's label only (here the movies emptied meanwhile). */
    @Test
    public void eachListBroadcastRecountsItsOwnLabel() {
        PlaylistHomeActivity home = host.startAtHome();
        host.waitFor(() -> text(home, R.id.txtMoviesCount).length() > 0 && text(home, R.id.txtSeriesCount).length() > 0,
                5_000, "the counts");
        // Empties vod_streams directly, so only a recount can change the movies label, not a new
        // download.
        App.instance.getStreamRepository().database.getWritableDatabase().delete("vod_streams", null, null);
        // The broadcast is limited to the app's package; the home screen must recount only the
        // movies label in reply.
        home.sendBroadcast(new Intent("ACTION_SIMPLE_VOD_LOADED").setPackage(home.getPackageName()));
        // An empty table clears the label rather than showing "0 items", while the series and
        // channel labels keep their earlier values.
        host.waitFor(() -> text(home, R.id.txtMoviesCount).isEmpty(), 2_000, "the movies count cleared");
        assertEquals("4 items", text(home, R.id.txtSeriesCount));
        assertEquals("6 items", text(home, R.id.txtChannelCount));
    }

    @Test
    public void eachButtonOpensItsScreen() {
        PlaylistHomeActivity home = host.startAtHome();
        // Each row gives the button, the screen it must start, and the expected CATEGORY_TYPE
        // extra (null for none). ARCHIVED marks the replay button, which needs the boolean
        // ARCHIVED extra instead.
        Object[][] buttons = {
            {R.id.btnLive, LiveStreamsActivity.class, null},
            {R.id.btnReplay, LiveStreamsActivity.class, "ARCHIVED"},
            {R.id.btnMovies, GeneralVodActivity.class, "ACTION_SIMPLE_VOD_LOADED"},
            {R.id.btnSeries, GeneralVodActivity.class, "ACTION_SIMPLE_SERIES_LOADED"},
            {R.id.btnFavorites, FavoritesActivity.class, null},
        };
        for (Object[] button : buttons) {
            home.findViewById((Integer) button[0]).performClick();
            // getNextStartedActivity consumes the recorded intent, so each step reads the intent
            // of its own click.
            Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals(((Class<?>) button[1]).getName(), started.getComponent().getClassName());
            if ("ARCHIVED".equals(button[2])) {
                assertTrue(started.getBooleanExtra("ARCHIVED", false));
            } else {
                // A null expectation also checks that live and favorites start with no
                // CATEGORY_TYPE.
                assertEquals(button[2], started.getStringExtra("CATEGORY_TYPE"));
                assertFalse(started.hasExtra("ARCHIVED"));
            }
        }
        home.findViewById(R.id.btnPlaylists).performClick();
        // The playlists button finishes the home screen, going back to the list below instead of
        // starting a new one.
        assertTrue(home.isFinishing());
    }

    /** A user on a trial (paid package, no subscription) is shown the stand-in's offer and the subscribe banner. */
    @Test
    public void aTrialUserIsOfferedASubscription() {
        // subscribe() returns an object whose subscribed flag is cleared here, giving a user with
        // no subscription.
        TestHost.subscribe().subscribed = false;
        TestHost.addPlaylist("Home");
        TestHost.storeLanguage("en");
        host.startApp();
        PlaylistsActivity playlists = host.waitForActivity(PlaylistsActivity.class, 10_000);
        host.waitFor(() -> playlists.playlistsGrid.getCount() == 1, 5_000, "the playlist row");
        // The home screen is reached by clicking the only playlist row once the list has loaded
        // it.
        playlists.playlistsGrid.performItemClick(playlists.playlistsGrid.getAdapter().getView(0, null, playlists.playlistsGrid), 0, 0);
        PlaylistHomeActivity home = host.waitForActivity(PlaylistHomeActivity.class, 10_000);
        assertEquals(View.VISIBLE, home.subscribeLayout.getVisibility());
        assertEquals(View.GONE, home.historyGrid.getVisibility());

        // The offers screen opens with no click over the home screen; its OFFER extra carries
        // product 2 at 19.99 after discount.
        OffersActivity offers = host.waitForActivity(OffersActivity.class, 5_000);
        Offer offer = (Offer) offers.getIntent().getSerializableExtra("OFFER");
        assertEquals(Integer.valueOf(2), offer.getProductId());
        assertEquals(Double.valueOf(19.99), offer.getPriceAfterDiscount());
        // The banner's subscribe button starts the subscription products screen.
        home.findViewById(R.id.btnBannerSubscribe).performClick();
        assertEquals(SubscriptionProductsActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }
}
