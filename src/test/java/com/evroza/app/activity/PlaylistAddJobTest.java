/*
 * Drives the add-playlist screen under Robolectric. Each test starts from an empty playlists
 * screen and opens the add screen with the add button. It then fills or pastes the fields and
 * clicks add, and checks the server records held by TestHost.device() or the toast shown. setUp
 * starts the servers, resets the device, subscribes and stores English before the app starts, so
 * the toasts compared are English and the list begins with no rows. One more test reads the device
 * id, the pin, the QR image and the chooser intent of the open-panel button.
 */
package com.evroza.app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.evroza.app.App;
import com.evroza.app.R;
import com.evroza.app.TestHost;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Job 10: a playlist is added by its account or by its link, pasted or typed; the web panel is offered as a QR and a link. */
@RunWith(RobolectricTestRunner.class)
public class PlaylistAddJobTest {
    /**
     * Runs the app for this test: starts it, waits for activities or conditions with a time limit,
     * and closes every activity in tearDown.
     */
    private final TestHost host = new TestHost();
    /**
     * The list screen found at start-up; the add screen returns to this same instance, which
     * backOnTheList compares by identity.
     */
    private PlaylistsActivity playlists;

    @Before
    public void setUp() throws Exception {
        TestHost.startServers();
        TestHost.resetDevice();
        TestHost.subscribe();
        TestHost.storeLanguage("en");
        // The app starts only after the device state and the language are set.
        host.startApp();
        playlists = host.waitForActivity(PlaylistsActivity.class, 10_000);
        // Waiting for the empty layout means the list has loaded with no rows before any test adds
        // one.
        host.waitFor(() -> playlists.emptyLayout.getVisibility() == View.VISIBLE, 5_000, "the empty list");
    }

    @After
    public void tearDown() {
        host.closeAll();
    }

    private PlaylistAddActivity openAdd() {
        // Clicks the list's add button and returns the add screen, failing if it is not shown
        // within two seconds.
        playlists.findViewById(R.id.btnAddPlaylist1).performClick();
        return host.waitForActivity(PlaylistAddActivity.class, 2_000);
    }

    /** Back on the list once the add screen closed: the screen below is resumed. */
    private void backOnTheList() {
        // An identity check: the original PlaylistsActivity must be on top again, so the add
        // screen finished rather than a new list screen being started.
        host.waitFor(() -> host.top() == playlists, 5_000, "the playlists screen on top");
    }

    private JsonObject onlyServer() {
        // Exactly one stored server is required before it is read, so a duplicate or missing add
        // fails here rather than in a field check.
        assertEquals(1, TestHost.device().servers.size());
        return TestHost.device().servers.values().iterator().next();
    }

    @Test
    public void addsAPlaylistByItsAccount() {
        PlaylistAddActivity add = openAdd();
        add.serverNameInput.setText("Mine");
        add.urlInput.setText(TestHost.panel.url());
        add.userNameInput.setText(TestHost.panel.username());
        add.passwordInput.setText(TestHost.panel.password());
        // The test expects the panel account typed here to be stored as demo / demo1234.
        add.findViewById(R.id.btnAdd).performClick();

        backOnTheList();
        // Polled, because the new row only arrives after the resumed list screen reloads.
        host.waitFor(() -> playlists.playlistsGrid.getCount() == 1, 5_000, "the new row");
        JsonObject server = onlyServer();
        assertEquals("Mine", server.get("name").getAsString());
        assertEquals(TestHost.panel.url(), server.get("domain").getAsString());
        assertEquals("demo", server.get("username").getAsString());
        assertEquals("demo1234", server.get("password").getAsString());
    }

    /** Paste splits a panel link into the account fields; on the URL tab the link itself is kept as pasted (https stays https) and split on adding. */
    @Test
    public void pastesAPanelLinkAndAddsByUrl() {
        PlaylistAddActivity add = openAdd();
        String link = TestHost.panel.url().replace("http:", "https:") + "/get.php?username=demo&password=demo1234&type=m3u_plus";
        ClipboardManager clipboard = (ClipboardManager) add.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("link", link));

        // On the account tab, paste splits the link: scheme and host go to the URL field with
        // https kept, and the username and password query values go to their fields.
        add.findViewById(R.id.btnPaste).performClick();
        assertEquals(TestHost.panel.url().replace("http:", "https:"), add.urlInput.getText().toString());
        assertEquals("demo", add.userNameInput.getText().toString());
        assertEquals("demo1234", add.passwordInput.getText().toString());

        // The URL tab hides the account fields, and pasting there puts the whole link unchanged
        // into the URL field.
        add.urlTab.performClick();
        assertEquals(View.GONE, add.userNameInput.getVisibility());
        add.findViewById(R.id.btnPaste).performClick();
        assertEquals(link, add.urlInput.getText().toString());
        add.serverNameInput.setText("By link");
        // The user name and password fields are hidden now, so adding must take them from the
        // link's query.
        add.findViewById(R.id.btnAdd).performClick();

        backOnTheList();
        host.waitFor(() -> playlists.playlistsGrid.getCount() == 1, 5_000, "the new row");
        JsonObject server = onlyServer();
        // The stored domain keeps https, so the pasted scheme is not rewritten on adding.
        assertEquals(TestHost.panel.url().replace("http:", "https:"), server.get("domain").getAsString());
        assertEquals("demo", server.get("username").getAsString());
        assertEquals("demo1234", server.get("password").getAsString());
    }

    /** Each empty field is named; an address that is no http(s) URL is refused; nothing is sent. */
    @Test
    public void refusesAnEmptyFieldOrAMalformedUrl() {
        PlaylistAddActivity add = openAdd();
        // Each row holds a name, URL, user name, password and the expected toast, with one field
        // broken per row. A password of one space counts as empty, and an address without a scheme
        // is refused as invalid.
        String[][] forms = {
            {"", TestHost.panel.url(), "demo", "demo1234", "Please enter playlist name"},
            {"Mine", TestHost.panel.url(), "", "demo1234", "Please enter playlist username"},
            {"Mine", TestHost.panel.url(), "demo", " ", "Please enter playlist password"},
            {"Mine", "127.0.0.1:8080", "demo", "demo1234", "invalid url"},
        };
        for (String[] form : forms) {
            add.serverNameInput.setText(form[0]);
            add.urlInput.setText(form[1]);
            add.userNameInput.setText(form[2]);
            add.passwordInput.setText(form[3]);
            add.findViewById(R.id.btnAdd).performClick();
            // Only the latest toast is read, so each row's click must raise its own message.
            assertEquals(form[4], ShadowToast.getTextOfLatestToast());
        }
        // A link with no account in it names the missing user name.
        add.urlTab.performClick();
        // A bare panel URL with no get.php query, so there is no user name to take from it.
        add.urlInput.setText(TestHost.panel.url());
        add.findViewById(R.id.btnAdd).performClick();
        assertEquals("Please enter playlist username", ShadowToast.getTextOfLatestToast());

        // Lets 300 ms pass so that any late request or finish would have taken place before the
        // checks.
        host.run(300);
        assertFalse(add.isFinishing());
        // After every refused form the add screen stays open and no server reaches the device.
        assertTrue(TestHost.device().servers.isEmpty());
    }

    @Test
    public void showsTheWebPanelAsQrAndLink() throws Exception {
        PlaylistAddActivity add = openAdd();
        // The expected address is the end-user API URL with the device's panel token as the pin
        // query value.
        String panel = TestHost.endUser.url() + "/panel?pin=" + TestHost.device().panelToken;
        assertEquals(TestHost.device().deviceId, ((TextView) add.findViewById(R.id.txtDeviceId)).getText().toString());
        assertEquals(TestHost.device().devicePin, ((TextView) add.findViewById(R.id.txtDevicePin)).getText().toString());

        // qrText reads the text encoded in the QR image, which must be the same panel address.
        assertEquals(panel, TestHost.qrText(add.findViewById(R.id.imgQr)));

        // The button starts a chooser rather than the browser itself; the VIEW intent inside it
        // carries the panel address.
        add.findViewById(R.id.btnOpenPanel).performClick();
        Intent chooser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent view = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(panel, view.getDataString());
    }
}
