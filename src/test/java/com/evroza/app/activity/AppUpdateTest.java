/*
 * Robolectric tests for the optional update that a subscriber is offered while the app starts.
 * setUp starts TestHost's servers and marks the subscription as having an optional update. It
 * points the update download at the end-user server and makes the package manager say that
 * installs cannot yet be requested. Each test starts the app and waits for AppUpdateActivity. It
 * then answers the unknown-sources request, clicks a button, or checks how the offer closes.
 * waitForStarted polls the application's started-activity queue while advancing the main looper,
 * so it can catch intents that the activity fires later.
 */
package com.evroza.app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.view.View;

import com.evroza.app.R;
import com.evroza.app.TestHost;
import com.evroza.app.activity.subscription.SubscriptionExpiredActivity;

import java.io.File;
import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;

/** Job 8: the optional update a subscriber is offered at the start. */
@RunWith(RobolectricTestRunner.class)
public class AppUpdateTest {
    /**
     * Action of the system screen that lets this app install packages; addUnknownSourcesSettings
     * registers a filter for it and waitForStarted matches it.
     */
    private static final String UNKNOWN_SOURCES = "android.settings.MANAGE_UNKNOWN_APP_SOURCES";
    private final TestHost host = new TestHost();
    /**
     * Shadow of the application's package manager, kept so tests can flip the install permission
     * and register the settings activity.
     */
    private ShadowPackageManager packages;

    @Before
    public void setUp() throws Exception {
        TestHost.startServers();
        TestHost.resetDevice();
        // The optionalUpdateExists flag on the record that subscribe() returns is what makes these
        // starts land on AppUpdateActivity.
        TestHost.subscribe().optionalUpdateExists = true;
        TestHost.device().updateUrl = TestHost.endUser.url() + "/downloads/update.apk";
        TestHost.storeLanguage("en");
        packages = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        // Because installs start as not permitted, the activity first asks for the unknown-sources
        // permission; tests that skip that step set this to true before start.
        packages.setCanRequestPackageInstalls(false);
    }

    @After
    public void tearDown() {
        host.closeAll();
    }

    /** The system's page that lets this app install packages. */
    private void addUnknownSourcesSettings() {
        // Without this registered activity the permission intent resolves nowhere, which is the
        // case withoutTheSettingsPageTheOfferCloses relies on.
        ComponentName settings = new ComponentName("com.android.settings", "com.android.settings.UnknownSources");
        packages.addActivityIfNotPresent(settings);
        IntentFilter filter = new IntentFilter(UNKNOWN_SOURCES);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        // The DEFAULT category and the package scheme let an implicit intent with data such as
        // "package:com.evroza.app" resolve to this activity.
        filter.addDataScheme("package");
        packages.addIntentFilterForActivity(settings, filter);
    }

    private AppUpdateActivity start() {
        host.startApp();
        return host.waitForActivity(AppUpdateActivity.class, 10_000);
    }

    /** Lets the app run until it starts an activity with this action, which is returned. */
    private static Intent waitForStarted(String action, long maxMs) {
        // Each round advances 20 ms of looper time, so a maxMs of 1_000 gives 50 checks; peek does
        // not consume, so only a matching intent is taken off the queue.
        for (long t = 0; t < maxMs; t += 20) {
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
            if (next != null && action.equals(next.getAction())) {
                return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            try {
                // A short real sleep lets background threads make progress between looper steps.
                Thread.sleep(2);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        // Reached when no intent with this action was started within maxMs of looper time.
        throw new AssertionError("no " + action + " started");
    }

    @Test
    public void theUpdateIsAllowedDownloadedAndHandedToTheInstaller() throws Exception {
        addUnknownSourcesSettings();
        AppUpdateActivity update = start();
        Intent ask = waitForStarted(UNKNOWN_SOURCES, 1_000);
        // The permission request targets this app's own package.
        assertEquals("package:com.evroza.app", ask.getDataString());
        // The permission is granted before RESULT_OK is delivered, so the activity's recheck sees
        // it and the offer stays open.
        packages.setCanRequestPackageInstalls(true);
        shadowOf(update).receiveResult(ask, Activity.RESULT_OK, null);
        assertFalse(update.isFinishing());

        update.findViewById(R.id.btnUpdateNow).performClick();
        assertEquals(View.VISIBLE, update.updateLayout.getVisibility());
        assertEquals(View.GONE, update.buttonsLayout.getVisibility());
        // The download runs on its own thread and posts its progress to the main looper.
        File file = new File(update.getCacheDir(), "update.apk");
        // Waits up to 5 seconds of real time (500 × 10 ms) for the download to reach the 10 KiB
        // that is served.
        for (int i = 0; i < 500 && file.length() < 10 * 1024; i++) {
            Thread.sleep(10);
        }
        Thread.sleep(100);
        // Then runs main-looper tasks one at a time, at most 100, until a posted progress text
        // ending in "%" shows.
        for (int i = 0; i < 100 && !update.progressText.getText().toString().endsWith("%"); i++) {
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
        int first = Integer.parseInt(update.progressText.getText().toString().replace("%", ""));
        // A mid-download value strictly between 0 and 100 proves progress was posted before
        // completion.
        assertTrue(first + "%", first > 0 && first < 100);
        Intent install = waitForStarted(Intent.ACTION_VIEW, 5_000);
        // The installer receives a content URI from the app's provider, not a file path, together
        // with a read grant.
        assertEquals("content://com.evroza.app.provider/cache/update.apk", install.getDataString());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertTrue((install.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        assertEquals(100, update.progressBar.getProgress());
        assertEquals("Download complete", update.progressText.getText().toString());
        // The whole file arrived: 10 × 1024 = 10240 bytes.
        assertEquals(10 * 1024, file.length());
    }

    @Test
    public void remindLaterGoesOnToThePlaylists() {
        // With installs already allowed, no permission request comes first.
        packages.setCanRequestPackageInstalls(true);
        start().findViewById(R.id.btnRemindLater).performClick();
        host.waitForActivity(PlaylistsActivity.class, 2_000);
    }

    @Test
    public void anUnpaidDeviceEndsOnTheExpiredScreenAfterTheUpdateOffer() {
        // Resetting again without subscribing leaves the device unpaid but keeps the update offer
        // and adds a white-label message.
        TestHost.resetDevice().optionalUpdateExists = true;
        TestHost.device().whiteLabelMessage = "Welcome";
        packages.setCanRequestPackageInstalls(true);
        start().findViewById(R.id.btnRemindLater).performClick();
        host.waitForActivity(SubscriptionExpiredActivity.class, 2_000);
        // Running one more second ensures that no later activity is started after the expired
        // screen.
        host.run(1_000);
        // Neither the playlists screen nor the white-label screen may ever have been opened.
        for (ActivityController<? extends Activity> opened : host.stack) {
            assertFalse(opened.get() instanceof PlaylistsActivity || opened.get() instanceof WhiteLabelActivity);
        }
    }

    @Test
    public void aRefusedPermissionClosesTheOffer() {
        addUnknownSourcesSettings();
        AppUpdateActivity update = start();
        Intent ask = waitForStarted(UNKNOWN_SOURCES, 1_000);
        // A cancelled result finishes the offer and shows a toast.
        shadowOf(update).receiveResult(ask, Activity.RESULT_CANCELED, null);
        assertTrue(update.isFinishing());
        assertEquals("Permission not granted", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void withoutTheSettingsPageTheOfferCloses() {
        // No settings activity is registered here, so the permission intent cannot be started and
        // the offer closes at once.
        AppUpdateActivity update = start();
        assertTrue(update.isFinishing());
        assertEquals("Cannot open settings to allow installs", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aFailedDownloadBringsTheButtonsBack() {
        packages.setCanRequestPackageInstalls(true);
        // A path that does not exist on the server makes the download fail.
        TestHost.device().updateUrl = TestHost.endUser.url() + "/downloads/missing.apk";
        AppUpdateActivity update = start();
        update.findViewById(R.id.btnUpdateNow).performClick();
        // Polls for up to 5 seconds until the failure restores the buttons.
        host.waitFor(() -> update.buttonsLayout.getVisibility() == View.VISIBLE, 5_000, "the buttons");
        assertEquals(View.GONE, update.updateLayout.getVisibility());
        assertEquals("Download failed. Please try again.", ShadowToast.getTextOfLatestToast());
    }
}
