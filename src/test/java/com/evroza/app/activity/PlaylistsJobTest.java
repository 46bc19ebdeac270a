/*
 * Tests the playlists screen under Robolectric against the servers TestHost starts. setUp resets
 * and subscribes the device in English, and each test adds its playlists to the device's server
 * map before the app starts, so the list loads them. Helpers start the app and wait for a given
 * row count, read a row's text, open a row and answer the delete dialog. The tests cover opening a
 * playlist, confirmed deletion, restoring a chosen playlist at start, a null list reply, the exit
 * dialog, and playlists the panel refuses.
 */
package com.evroza.app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.ContentValues;
import android.content.DialogInterface;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.evroza.app.App;
import com.evroza.app.R;
import com.evroza.app.TestHost;
import com.evroza.app.dialog.ExitDialog;
import com.sun.net.httpserver.HttpServer;

import app.listener.PlaylistsCallback;
import iptv.library.DatabaseReadTask;
import iptv.library.ServerConfig;
import iptv.library.StreamRepository;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;

import com.google.gson.Gson;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Job 9: the playlists screen lists, opens and deletes the user's playlists; back asks to exit. */
@RunWith(RobolectricTestRunner.class)
public class PlaylistsJobTest {
    private final TestHost host = new TestHost();

    @Before
    public void setUp() throws Exception {
        TestHost.startServers();
        TestHost.resetDevice();
        TestHost.subscribe();
        TestHost.storeLanguage("en");
    }

    @After
    public void tearDown() {
        host.closeAll();
    }

    /**
     * Starts the app and waits until the grid shows exactly the given number of rows.
     */
    private PlaylistsActivity playlists(int rows) {
        host.startApp();
        PlaylistsActivity screen = host.waitForActivity(PlaylistsActivity.class, 10_000);
        host.waitFor(() -> screen.playlistsGrid.getCount() == rows, 5_000, rows + " playlist rows");
        return screen;
    }

    /**
     * Builds a fresh row view from the adapter instead of reading a laid-out child, so it works
     * whether or not the row was drawn.
     */
    private static String rowText(GridView grid, int position, int id) {
        return ((TextView) grid.getAdapter().getView(position, null, grid).findViewById(id)).getText().toString();
    }

    private void open(PlaylistsActivity screen, int position) {
        GridView grid = screen.playlistsGrid;
        // performItemClick with an adapter-built view runs the same listener as a tap on the row.
        grid.performItemClick(grid.getAdapter().getView(position, null, grid), position, position);
    }

    @Test
    public void opensAPlaylistAfterThePanelLoginAndStartsItsCatalogueAfresh() {
        int id = TestHost.addPlaylist("Home");
        // An expiry on the server record shows in the row as "Expiry Date: " followed by only its
        // date part.
        TestHost.device().servers.get(id).addProperty("expiryDate", "2030-01-01T00:00:00Z");
        PlaylistsActivity screen = playlists(1);
        assertEquals("Home", rowText(screen.playlistsGrid, 0, R.id.txtName));
        assertEquals("Expiry Date: 2030-01-01", rowText(screen.playlistsGrid, 0, R.id.txtExpDate));
        // countText reads "(N playlists)" with N the number of rows.
        assertEquals("(1 playlists)", screen.countText.getText().toString());
        // A category of an earlier playlist is in the store before the switch.
        StreamRepository repository = App.instance.getStreamRepository();
        ContentValues stale = new ContentValues();
        stale.put("category_id", "999");
        stale.put("category_name", "Old");
        stale.put("type", "live");
        repository.database.getWritableDatabase().insert("categories", null, stale);

        open(screen, 0);
        PlaylistHomeActivity home = host.waitForActivity(PlaylistHomeActivity.class, 10_000);
        // The chosen playlist is saved as JSON under KEY_SERVER and parsed back to check its id,
        // URL and time zone.
        ServerConfig stored = new Gson().fromJson(App.instance.getSettings().prefs.getString("KEY_SERVER", null), ServerConfig.class);
        assertEquals(String.valueOf(id), stored.id);
        assertEquals(TestHost.panel.url(), stored.serverUrl);
        assertEquals("Europe/London", stored.timeZone);
        // The panel's expiry went to the end-user API with the playlist.
        assertEquals(java.time.Instant.ofEpochSecond(Long.parseLong(stored.expDate)).toString(),
                TestHost.device().servers.get(id).get("expiryDate").getAsString());
        // Waits for the repository to stop downloading and for the channel label to be filled,
        // allowing 15 s for the whole catalogue.
        host.waitFor(() -> !repository.isDownloading() && ((TextView) home.findViewById(R.id.txtChannelCount)).length() > 0,
                15_000, "the catalogue download");
        // Read after the download, this must return four entries: the fresh catalogue, with the
        // category inserted before the switch gone.
        assertEquals(4, ((List<?>) new DatabaseReadTask(repository, 6).call()).size());
    }

    private static void confirmDelete(GridView grid, int position, int button) {
        // The long click must be consumed (return true) and open the confirmation dialog whose
        // button is pressed next.
        assertTrue(grid.getOnItemLongClickListener().onItemLongClick(grid, grid.getAdapter().getView(position, null, grid), position, position));
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
    }

    /** Deletion needs the confirmation; one the end-user API no longer has shows its message. */
    @Test
    public void deletesAPlaylistOnlyAfterTheConfirmation() {
        TestHost.addPlaylist("Home");
        int second = TestHost.addPlaylist("Second");
        int gone = TestHost.addPlaylist("Deleted on the web panel");
        PlaylistsActivity screen = playlists(3);
        GridView grid = screen.playlistsGrid;

        // Cancelling keeps all three playlists on the device, still true after 300 ms.
        confirmDelete(grid, 1, DialogInterface.BUTTON_NEGATIVE);
        host.run(300);
        assertEquals(3, TestHost.device().servers.size());

        // The record is removed from the device but not from the grid, so deleting row 2 fails
        // with the API's message.
        TestHost.device().servers.remove(gone);
        confirmDelete(grid, 2, DialogInterface.BUTTON_POSITIVE);
        host.waitFor(() -> "Server not found.".equals(ShadowToast.getTextOfLatestToast()), 5_000, "the API's message");
        // A failed delete leaves the grid at three rows, without a reload.
        assertEquals(3, grid.getCount());

        // Row 1 is the second playlist; its delete succeeds and the reload shows only Home,
        // because the third record is no longer returned.
        confirmDelete(grid, 1, DialogInterface.BUTTON_POSITIVE);
        host.waitFor(() -> grid.getCount() == 1, 5_000, "the reloaded list");
        assertFalse(TestHost.device().servers.containsKey(second));
        assertEquals("Home", rowText(grid, 0, R.id.txtName));
        assertEquals("(1 playlists)", screen.countText.getText().toString());
    }

    @Test
    public void aChosenPlaylistOpensItsHomeAtTheStart() {
        int id = TestHost.addPlaylist("Home");
        ServerConfig chosen = new ServerConfig(String.valueOf(id), "Home", TestHost.panel.url(), "demo", "demo1234", "UTC", null);
        // commit writes the chosen playlist before returning, so start-up finds it under
        // KEY_SERVER.
        App.instance.getSettings().prefs.edit().putString("KEY_SERVER", new Gson().toJson(chosen)).commit();
        host.startApp();
        host.waitForActivity(PlaylistHomeActivity.class, 10_000);
        // The entry below the top of host.stack must be the playlists screen, so home was opened
        // over the list.
        assertTrue(host.stack.get(host.stack.size() - 2).get() instanceof PlaylistsActivity);
    }

    /** A reply with no list at all shows the empty screen and its count. */
    @Test
    public void aReplyWithNoListShowsTheEmptyScreen() {
        TestHost.addPlaylist("Home");
        PlaylistsActivity screen = playlists(1);
        // Calls the list callback directly with a null list; the screen must show the empty
        // layout, a count of 0 and autoRefresh off.
        new PlaylistsCallback(screen, 0).onListLoaded(null);
        assertEquals(View.VISIBLE, screen.emptyLayout.getVisibility());
        assertEquals("(0 playlists)", screen.countText.getText().toString());
        assertFalse(screen.autoRefresh);
    }

    @Test
    public void backAsksBeforeLeaving() {
        TestHost.addPlaylist("Home");
        PlaylistsActivity screen = playlists(1);
        // Back opens ExitDialog as an activity while the playlists screen keeps running.
        screen.onBackPressed();
        host.waitForActivity(ExitDialog.class, 2_000);
        assertFalse(screen.isFinishing());
    }

    /** A playlist the panel refuses (wrong password, expired account), with no valid address or no password is not opened. */
    @Test
    public void aPlaylistThePanelRefusesIsNotOpened() throws Exception {
        // A second panel on a free local port (port 0) answers every path with an authenticated
        // user whose status is Expired.
        HttpServer expiredPanel = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        expiredPanel.createContext("/", exchange -> {
            byte[] body = ("{\"user_info\":{\"auth\":1,\"status\":\"Expired\",\"exp_date\":\"946684800\"},"
                    + "\"server_info\":{\"timezone\":\"UTC\"}}").getBytes(StandardCharsets.UTF_8);
            // The body length is sent up front, and writing then closing ends each exchange.
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        expiredPanel.start();
        try {
            int wrong = TestHost.addPlaylist("Wrong password");
            // Four broken records: a wrong password, a domain pointing to the expiring panel, a
            // domain without a scheme, and an empty password.
            TestHost.device().servers.get(wrong).addProperty("password", "nope");
            int expired = TestHost.addPlaylist("Expired");
            TestHost.device().servers.get(expired).addProperty("domain", "http://127.0.0.1:" + expiredPanel.getAddress().getPort());
            int broken = TestHost.addPlaylist("No address");
            TestHost.device().servers.get(broken).addProperty("domain", "panel without scheme");
            int noPassword = TestHost.addPlaylist("No password");
            TestHost.device().servers.get(noPassword).addProperty("password", "");
            PlaylistsActivity screen = playlists(4);

            // Messages in row order; an address without a scheme and an empty password both give
            // "Invalid server."
            String[] messages = {"Invalid username or password.", "You can't use this playlist. Playlist is Expired", "Invalid server.", "Invalid server."};
            for (int row = 0; row < 4; row++) {
                // Resetting toasts before each open lets the wait notice this row's message
                // instead of the one before.
                ShadowToast.reset();
                open(screen, row);
                host.waitFor(() -> ShadowToast.getLatestToast() != null, 5_000, "the message");
                assertEquals(messages[row], ShadowToast.getTextOfLatestToast());
            }
            host.run(300);
            // None of the four opened home or stored KEY_SERVER, and no expiry reached the expired
            // account's record.
            assertTrue(host.top() == screen);
            assertNull(App.instance.getSettings().prefs.getString("KEY_SERVER", null));
            assertFalse(TestHost.device().servers.get(expired).has("expiryDate"));
        } finally {
            // Stopped in finally so the port is released even when an assertion fails.
            expiredPanel.stop(0);
        }
    }
}
