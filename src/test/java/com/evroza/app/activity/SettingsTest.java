/*
 * Exercises each page of the settings screen, which setUp reaches by adding a playlist and
 * pressing the settings button on the playlist home. section() clicks a grid entry by key, steps
 * the host and returns the first child of the fragment then shown. views() then finds direct
 * children of that page by class and text. The tests act on those views and check the outcome on
 * TestHost.device(), in the app's settings, or in the latest toast. serverId ties the server's
 * category and history keys to the playlist added in setUp.
 */
package com.evroza.app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import adapter.SettingsEntry;

import com.evroza.app.App;
import com.evroza.app.R;
import com.evroza.app.TestHost;
import com.evroza.app.activity.subscription.SubscriptionProductsActivity;
import com.evroza.app.dialog.QrDialog;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import server.EndUserApiServer;

/** Job 20: the settings grid, opened from the home screen, and each of its sections. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    private final TestHost host = new TestHost();
    private SettingsActivity settings;
    /**
     * Id returned when the playlist is added. Server keys such as <id>/LIVE and
     * history/<id>/<type> are built from it.
     */
    private int serverId;

    @Before
    public void setUp() throws Exception {
        TestHost.startServers();
        TestHost.resetDevice();
        serverId = TestHost.addPlaylist("Home");
        PlaylistHomeActivity home = host.startAtHome();
        home.findViewById(R.id.btnSettings).performClick();
        settings = host.waitForActivity(SettingsActivity.class, 5_000);
    }

    @After
    public void tearDown() {
        host.closeAll();
    }

    /** Clicks the grid's section with this key and returns the page it shows. */
    private ViewGroup section(String key) {
        // The sections grid holds the GridView as its first child. Entries are matched on
        // SettingsEntry.key, not on their shown text.
        GridView grid = (GridView) settings.sectionsGrid.getChildAt(0);
        for (int i = 0; i < grid.getCount(); i++) {
            if (((SettingsEntry) grid.getItemAtPosition(i)).key.equals(key)) {
                // There is no break, so each entry with this key is clicked. getChildAt(i) assumes
                // item i has a laid-out child view.
                grid.performItemClick(grid.getChildAt(i), i, i);
            }
        }
        // One host step lets the fragment change from the click take effect before the container
        // is read.
        host.step();
        Fragment page = settings.getFragmentManager().findFragmentById(R.id.fragmentContainer);
        // Returns null when the container holds no fragment; otherwise the page is the first child
        // of the fragment's root view.
        return page == null ? null : (ViewGroup) ((ViewGroup) page.getView()).getChildAt(0);
    }

    /** The views of a page (one level) with this text, or of this class. */
    private static <T extends View> List<T> views(ViewGroup page, Class<T> cls, String text) {
        List<T> found = new ArrayList<>();
        for (int i = 0; i < page.getChildCount(); i++) {
            View v = page.getChildAt(i);
            // A non-null text requires the view to be a TextView, which holds for the EditText,
            // Button and CheckBox searches here. Only direct children are checked, so nested views
            // are never found.
            if (cls.isInstance(v) && (text == null || ((TextView) v).getText().toString().equals(text))) {
                found.add(cls.cast(v));
            }
        }
        return found;
    }

    private void toast(String text) {
        // This waits on the latest toast, so an earlier toast with the same text satisfies it at
        // once unless ShadowToast is reset first.
        host.waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()), 5_000, "the message " + text);
    }

    @Test
    public void eachSectionShowsItsPage() {
        EndUserApiServer.Device device = TestHost.device();
        ViewGroup account = section("account");
        // Exactly one text view must carry the device's id, and one its PIN, each with its label.
        assertEquals(1, views(account, TextView.class, "Device ID: " + device.deviceId).size());
        assertEquals(1, views(account, TextView.class, "Device PIN: " + device.devicePin).size());

        ViewGroup subscription = section("subscription");
        assertEquals(1, views(subscription, TextView.class, "Subscribed").size());
        views(subscription, Button.class, "Subscribe").get(0).performClick();
        // The test finishes the products screen itself, and the next wait confirms settings is
        // back.
        host.waitForActivity(SubscriptionProductsActivity.class, 5_000).finish();
        host.waitForActivity(SettingsActivity.class, 2_000);

        CheckBox startOnBoot = views(section("general"), CheckBox.class, "Start on boot").get(0);
        assertFalse(startOnBoot.isChecked());
        startOnBoot.performClick();
        // The checkbox writes its preference directly, with no save button involved.
        assertTrue(App.instance.getSettings().prefs.getBoolean("KEY_START_ON_BOOT", false));

        ViewGroup language = section("language");
        assertEquals(1, views(language, TextView.class, "en").size());
        views(language, Button.class, settings.getString(R.string.select_language)).get(0).performClick();
        LanguageSelectActivity languages = host.waitForActivity(LanguageSelectActivity.class, 5_000);
        ListView list = languages.languageList;
        host.waitFor(() -> list.getCount() > 1, 5_000, "the languages");
        // The second language in the list is chosen. The later check only requires that it differs
        // from en.
        list.performItemClick(list.getChildAt(1), 1, 1);
        host.waitForActivity(SettingsActivity.class, 2_000);
        String chosen = App.instance.getSettings().getLanguage();
        assertFalse(chosen.equals("en"));
        // The same page object is read after returning, so the language page must update its shown
        // code in place.
        assertEquals(1, views(language, TextView.class, chosen).size());

        section("feedback");
        QrDialog qr = host.waitForActivity(QrDialog.class, 2_000);
        // The feedback section opens QrDialog with the support URL as its DATA extra and draws a
        // QR image for it.
        assertEquals(TestHost.endUser.url() + "/support", qr.getIntent().getStringExtra("DATA"));
        assertTrue(((ImageView) qr.findViewById(R.id.imgQr)).getDrawable() != null);
    }

    private void password(ViewGroup page, String current, String fresh, String confirm) {
        // The first three direct EditText children are taken in order as current, new and
        // confirmation.
        List<EditText> fields = views(page, EditText.class, null);
        fields.get(0).setText(current);
        fields.get(1).setText(fresh);
        fields.get(2).setText(confirm);
        views(page, Button.class, "Save").get(0).performClick();
    }

    @Test
    public void parentPasswordIsChangedOnTheServerAndKept() {
        // 0000 is the parent password the device starts with, as the refusal test also relies on.
        password(section("parent_lock"), "0000", "4321", "4321");
        toast(settings.getString(R.string.parent_password_changed));
        assertEquals("4321", TestHost.device().parentPassword);
        assertEquals("4321", App.instance.getSettings().getParentPassword());
    }

    @Test
    public void parentPasswordChangeRefusesAWrongCurrentOrAnEmptyOrUnconfirmedNewOne() {
        ViewGroup page = section("parent_lock");
        password(page, "1111", "4321", "4321");
        toast("Wrong current password.");
        password(page, "0000", "4321", "4322");
        toast("The new passwords are empty or differ.");
        // The third attempt expects the same message as the second, so the toast is reset to stop
        // the earlier one from satisfying the wait. A blank new password counts as empty.
        ShadowToast.reset();
        password(page, "0000", " ", " ");
        toast("The new passwords are empty or differ.");
        // Half a second of run time gives any late request time to land before checking that
        // neither the server nor the local settings changed.
        host.run(500);
        assertEquals("0000", TestHost.device().parentPassword);
        assertEquals("0000", App.instance.getSettings().getParentPassword());
    }

    private List<String> rows(ViewGroup container) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < container.getChildCount(); i++) {
            // Each row's txtName gives its category name, in the order the rows are laid out.
            names.add(((TextView) container.getChildAt(i).findViewById(R.id.txtName)).getText().toString());
        }
        return names;
    }

    @Test
    public void categoriesAreHiddenMovedAndSavedOnTheServer() {
        // The categories reach the server from the upload after the catalogue download.
        host.waitFor(() -> TestHost.device().sortedCategories.keySet().containsAll(List.of(serverId + "/LIVE", serverId + "/VOD")),
                5_000, "the uploaded categories");
        ViewGroup page = section("sort_and_hide");
        ViewGroup rows = ((settings.CategoryHideFragment) settings.getFragmentManager()
                .findFragmentById(R.id.fragmentContainer)).categoryContainer;
        // The four live categories are shown first. The VOD ones appear only after the Movies
        // button below.
        host.waitFor(() -> rows.getChildCount() == 4, 5_000, "the live categories");
        assertEquals(List.of("News", "Sports", "Kids", "Adult XXX"), rows(rows));
        // Row 1 (Sports) is hidden. Row 2 (Kids) is then moved one place up by the move button
        // followed by DPAD_UP, which swaps it with Sports.
        rows.getChildAt(1).findViewById(R.id.btnVisibility).performClick();
        View move = rows.getChildAt(2).findViewById(R.id.btnMove);
        move.performClick();
        move.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_UP));
        assertEquals(List.of("News", "Kids", "Sports", "Adult XXX"), rows(rows));
        views(page, Button.class, "Save").get(0).performClick();
        // The server order changes only after Save, and the wait keys on Kids reaching index 1.
        host.waitFor(() -> TestHost.device().sortedCategories.get(serverId + "/LIVE").get(1)
                .getAsJsonObject().get("name").getAsString().equals("Kids"), 5_000, "the saved order");
        List<String> saved = new ArrayList<>();
        for (JsonElement c : TestHost.device().sortedCategories.get(serverId + "/LIVE")) {
            JsonObject category = c.getAsJsonObject();
            saved.add(category.get("name").getAsString() + (category.get("hidden").getAsBoolean() ? " (hidden)" : ""));
        }
        // The hidden flag travels with Sports to its new index, and the other categories stay
        // visible.
        assertEquals(List.of("News", "Kids", "Sports (hidden)", "Adult XXX"), saved);

        views(page, Button.class, "Movies").get(0).performClick();
        // The Movies button refills the same container with the VOD categories.
        host.waitFor(() -> rows(rows).equals(List.of("Action", "Comedy", "Documentary", "Adult Movies")), 5_000, "the movie categories");
    }

    private LinkedHashMap<String, JsonObject> history(String type) {
        // computeIfAbsent returns the map held in the device's lists, creating an empty one if
        // none exists. Entries put here are therefore the server's own history.
        return TestHost.device().lists.computeIfAbsent("history/" + serverId + "/" + type, k -> new LinkedHashMap<>());
    }

    @Test
    public void clearHistoryDeletesTheChosenTypeOnTheServer() {
        history("live-streams").put("1", new JsonObject());
        history("vod-streams").put("101", new JsonObject());
        // Only the Movies type is cleared, and the live entry must survive.
        views(section("clear_history"), Button.class, "Movies").get(0).performClick();
        toast("success");
        assertTrue(history("vod-streams").isEmpty());
        assertEquals(1, history("live-streams").size());
    }

    @Test
    public void aServerErrorShowsItsMessage() {
        ViewGroup page = section("clear_history");
        // Removing this playlist's server from the device makes the next request fail, and its
        // message is shown as a toast.
        TestHost.device().servers.remove(serverId);
        views(page, Button.class, "Live").get(0).performClick();
        toast("Server not found.");
    }
}
