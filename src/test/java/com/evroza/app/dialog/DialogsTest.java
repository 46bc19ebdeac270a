/*
 * Robolectric tests that drive the app's three dialog activities: the exit dialog reached by
 * pressing back on the playlists screen, the QR dialog opened from the help button or launched
 * directly with intent extras, and the item-list dialog that hands the chosen key back as its
 * result. setUp starts the test servers, resets the device and stores English as the language
 * before each test, and tearDown closes every activity through the shared host. Tests that need a
 * running app go through startPlaylists, which subscribes, launches the app and waits up to ten
 * seconds for the playlists screen.
 */
package com.evroza.app.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.evroza.app.R;
import com.evroza.app.TestHost;
import com.evroza.app.activity.PlaylistsActivity;

import java.util.LinkedHashMap;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job 22: the exit, QR and item-list dialogs. */
@RunWith(RobolectricTestRunner.class)
public class DialogsTest {
    /**
     * One host per test instance; it tracks the activities it launches or waits for, which is why
     * tearDown can close them all.
     */
    private final TestHost host = new TestHost();

    @Before
    public void setUp() throws Exception {
        TestHost.startServers();
        TestHost.resetDevice();
        // The language is fixed so that the assertion on the English title "Scan the QR code"
        // holds.
        TestHost.storeLanguage("en");
    }

    @After
    public void tearDown() {
        host.closeAll();
    }

    private PlaylistsActivity startPlaylists() {
        TestHost.subscribe();
        host.startApp();
        return host.waitForActivity(PlaylistsActivity.class, 10_000);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void theExitDialogCancelsOrExitsTheApp() {
        PlaylistsActivity playlists = startPlaylists();
        // Back on the playlists screen opens ExitDialog instead of closing the app.
        playlists.onBackPressed();
        ExitDialog exit = host.waitForActivity(ExitDialog.class, 1_000);
        exit.findViewById(R.id.btnCancel).performClick();
        host.waitForActivity(PlaylistsActivity.class, 1_000);
        // Cancel must leave the playlists screen running; the second back press below reuses this
        // same activity.
        assertFalse(playlists.isFinishing());

        playlists.onBackPressed();
        host.waitForActivity(ExitDialog.class, 1_000).findViewById(R.id.btnExit).performClick();
        // The exit is checked by polling isFinishing for up to one second, since the finish need
        // not happen before performClick returns.
        host.waitFor(playlists::isFinishing, 1_000, "the app to close");
    }

    @Test
    public void theHelpButtonShowsTheSupportLinkAsAQr() throws Exception {
        startPlaylists().findViewById(R.id.btnHelp).performClick();
        QrDialog qr = host.waitForActivity(QrDialog.class, 1_000);
        // TestHost.qrText reads the QR image back as text; the help link is the end-user server's
        // URL plus "/support".
        assertEquals(TestHost.endUser.url() + "/support", TestHost.qrText((ImageView) qr.findViewById(R.id.imgQr)));
        assertEquals("Scan the QR code", text(qr, R.id.txtTitle));
    }

    @Test
    public void theQrDialogShowsItsTitleAndTextOrClosesWithoutData() throws Exception {
        // DATA becomes the QR content, while TITLE and TEXT fill the two text views, as the
        // assertions below check.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), QrDialog.class)
                .putExtra("DATA", "https://pay.example/42").putExtra("TITLE", "Pay").putExtra("TEXT", "Scan to pay");
        QrDialog qr = host.launch(QrDialog.class, intent);
        assertEquals("Pay", text(qr, R.id.txtTitle));
        assertEquals("Scan to pay", text(qr, R.id.txtText));
        assertEquals("https://pay.example/42", TestHost.qrText((ImageView) qr.findViewById(R.id.imgQr)));

        // A DATA extra of a single space counts as no data, so the dialog finishes itself right
        // after launch.
        QrDialog empty = host.launch(QrDialog.class, new Intent(RuntimeEnvironment.getApplication(), QrDialog.class).putExtra("DATA", " "));
        assertTrue(empty.isFinishing());
    }

    @Test
    public void theItemListReturnsTheChosenKeyAndItsTag() {
        LinkedHashMap<String, String> items = new LinkedHashMap<>();
        // LinkedHashMap keeps insertion order, so list position 1 is the second entry, key "1|0".
        items.put("0|0", "Default Sort");
        items.put("1|0", "Sort By Name (A -> Z)");
        ItemListDialog dialog = host.launch(ItemListDialog.class, ItemListDialog.newIntent("stream", "Sort", items));
        assertEquals("Sort", text(dialog, R.id.txtTitle));
        ListView list = dialog.findViewById(R.id.lstOptions);
        // The rows may not exist right after launch, so the test waits until both are present
        // before reading child 1.
        host.waitFor(() -> list.getChildCount() == 2, 1_000, "the rows");
        assertEquals("Sort By Name (A -> Z)", ((TextView) list.getChildAt(1).findViewById(R.id.txtOption)).getText().toString());

        // Clicking position 1 picks "1|0"; the dialog then finishes with RESULT_OK and the key in
        // its result intent.
        list.performItemClick(list.getChildAt(1), 1, 1);
        assertTrue(dialog.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(dialog).getResultCode());
        assertEquals("1|0", shadowOf(dialog).getResultIntent().getStringExtra("SELECTED_KEY"));
        // TAG echoes the first newIntent argument, "stream", so a caller with several lists can
        // tell which one answered.
        assertEquals("stream", shadowOf(dialog).getResultIntent().getStringExtra("TAG"));
    }
}
