/*
 * Starts the app for a subscribed device that has a white-label message set before startup. It
 * checks that the first screen is the white-label one, showing that message and a loaded
 * background image, and that both of its buttons finish it.
 */
package com.evroza.app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.widget.TextView;

import com.evroza.app.R;
import com.evroza.app.TestHost;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 7: the white-label screen a subscriber with a white-label message starts on. */
@RunWith(RobolectricTestRunner.class)
public class WhiteLabelTest {
    private final TestHost host = new TestHost();

    @Before
    public void setUp() throws Exception {
        TestHost.startServers();
        TestHost.resetDevice();
        // The message is set on the subscription before the app starts, so it is already there
        // when startup picks the first screen.
        TestHost.subscribe().whiteLabelMessage = "Welcome to Example TV";
        TestHost.storeLanguage("en");
    }

    @After
    public void tearDown() {
        host.closeAll();
    }

    private WhiteLabelActivity start() {
        host.startApp();
        return host.waitForActivity(WhiteLabelActivity.class, 10_000);
    }

    @Test
    public void theMessageAndBackgroundShowAndExitCloses() {
        WhiteLabelActivity whiteLabel = start();
        assertEquals("Welcome to Example TV", ((TextView) whiteLabel.findViewById(R.id.txtMessage)).getText().toString());
        ImageView background = whiteLabel.findViewById(R.id.imgBackground);
        // The background arrives after the screen opens, so its drawable is awaited. The 64 by 36
        // size checks that the served bitmap was decoded at its own size.
        host.waitFor(() -> background.getDrawable() != null, 5_000, "the background");
        assertEquals(64, ((BitmapDrawable) background.getDrawable()).getBitmap().getWidth());
        assertEquals(36, ((BitmapDrawable) background.getDrawable()).getBitmap().getHeight());

        whiteLabel.findViewById(R.id.btnExit).performClick();
        assertTrue(whiteLabel.isFinishing());
    }

    @Test
    public void openServerOpensThePlaylistHome() {
        WhiteLabelActivity whiteLabel = start();
        whiteLabel.findViewById(R.id.btnOpenServer).performClick();
        assertTrue(whiteLabel.isFinishing());
        // The white-label screen is already finishing when the playlist home appears, so the home
        // is awaited separately.
        host.waitForActivity(PlaylistHomeActivity.class, 2_000);
    }
}
