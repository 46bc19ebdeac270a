/*
 * Robolectric tests for picking the app's language, both from the header button of the playlists
 * screen and through LanguageSelectDialog. The stored helper reads KEY_LOCALE from the app's
 * settings, so each test can check what a choice wrote or that nothing was written. The list
 * screen marks the stored language and stores a tapped row. The dialog checks the stored
 * language's radio button and stores the checked one on Apply.
 */
package com.evroza.app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.evroza.app.App;
import com.evroza.app.R;
import com.evroza.app.TestHost;
import com.evroza.app.dialog.LanguageSelectDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job 2: picking the app's language (the splash's pick is in StartTest). */
@RunWith(RobolectricTestRunner.class)
public class LanguageSelectTest {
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

    private static String stored() {
        // Returns null when no language has been stored.
        return App.instance.getSettings().prefs.getString("KEY_LOCALE", null);
    }

    @Test
    public void theHeadersLanguageButtonOpensTheListAndTheChoiceIsStored() {
        // With a subscription and a stored language, the start goes straight to the playlists
        // screen.
        TestHost.subscribe();
        TestHost.storeLanguage("en");
        host.startApp();
        PlaylistsActivity playlists = host.waitForActivity(PlaylistsActivity.class, 10_000);
        playlists.findViewById(R.id.btnLanguage).performClick();
        LanguageSelectActivity languages = host.waitForActivity(LanguageSelectActivity.class, 2_000);
        ListView list = languages.findViewById(R.id.listLanguage);
        // Waits for more than five rows so that row 5 exists.
        host.waitFor(() -> list.getChildCount() > 5, 2_000, "the language rows");
        // The stored language is marked.
        assertEquals(View.VISIBLE, list.getChildAt(0).findViewById(R.id.labelActive).getVisibility());
        assertEquals(View.INVISIBLE, list.getChildAt(5).findViewById(R.id.labelActive).getVisibility());

        // Tapping row 5 stores French, sets RESULT_OK and finishes the list.
        list.performItemClick(list.getChildAt(5), 5, 5);
        assertEquals("fr", stored());
        assertEquals(Activity.RESULT_OK, shadowOf(languages).getResultCode());
        assertTrue(languages.isFinishing());
        host.waitForActivity(PlaylistsActivity.class, 1_000);
    }

    @Test
    public void theDialogMarksTheStoredLanguageAndStoresTheCheckedOne() {
        TestHost.storeLanguage("ar");
        LanguageSelectDialog dialog = host.launch(LanguageSelectDialog.class,
                new Intent(RuntimeEnvironment.getApplication(), LanguageSelectDialog.class));
        RadioGroup group = dialog.findViewById(R.id.rgLanguages);
        // Each radio button's tag holds its language code, so the checked button's tag is the
        // stored language.
        assertEquals("ar", ((RadioButton) dialog.findViewById(group.getCheckedRadioButtonId())).getTag());

        // The German button is found by its tag, and the choice is stored only when Apply is
        // clicked.
        group.findViewWithTag("de").performClick();
        dialog.findViewById(R.id.btnApply).performClick();
        assertEquals("de", stored());
        assertEquals(Activity.RESULT_OK, shadowOf(dialog).getResultCode());
        assertTrue(dialog.isFinishing());
    }

    @Test
    public void theDialogWithNothingCheckedClosesWithoutAChoice() {
        LanguageSelectDialog dialog = host.launch(LanguageSelectDialog.class,
                new Intent(RuntimeEnvironment.getApplication(), LanguageSelectDialog.class));
        // With no stored language, no radio button is checked and the id is -1.
        assertEquals(-1, ((RadioGroup) dialog.findViewById(R.id.rgLanguages)).getCheckedRadioButtonId());
        dialog.findViewById(R.id.btnApply).performClick();
        assertTrue(dialog.isFinishing());
        // Apply with nothing checked finishes with RESULT_CANCELED and stores nothing.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(dialog).getResultCode());
        assertNull(stored());
    }
}
