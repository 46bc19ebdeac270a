package com.evroza.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.SharedPreferences;
import android.widget.ListView;
import android.widget.TextView;

import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.evroza.app.activity.LanguageSelectActivity;
import com.evroza.app.activity.PlaylistsActivity;
import com.evroza.app.activity.subscription.SubscriptionExpiredActivity;

import java.lang.reflect.Field;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import com.google.firebase.FirebaseApp;
import com.google.firebase.remoteconfig.internal.ConfigContainer;
import com.google.firebase.remoteconfig.RemoteConfigComponent;

/** Job 1: the start, from the launcher to the screen the device's login routes to. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    private final TestHost host = new TestHost();

    @Before
    public void setUp() throws Exception {
        TestHost.startServers();
        TestHost.resetDevice();
    }

    @After
    public void tearDown() throws Exception {
        host.closeAll();
        TestHost.startServers(); // the API address back to the stand-in
    }

    private static SharedPreferences prefs() {
        // The preferences are read directly, to check what the start stored or removed.
        return App.instance.getSettings().prefs;
    }

    @Test
    public void firstStartAsksLanguageThenAuthenticatesAndShowsExpired() throws Exception {
        Activity splash = host.startApp();
        assertEquals("Version: 2.1000168-r", ((TextView) splash.findViewById(R.id.txtVersion)).getText().toString());
        // Reads the default values in the remote config cache to check the in-app default for
        // base_url.
        ConfigContainer defaults = (ConfigContainer) ((RemoteConfigComponent) FirebaseApp.getInstance().get(RemoteConfigComponent.class))
                .getDefault().defaultConfigsCache.get().getResult();
        assertEquals("https://media.example/", defaults.configsJson.getString("base_url"));

        LanguageSelectActivity languages = host.waitForActivity(LanguageSelectActivity.class, 3_000);
        ListView list = languages.findViewById(R.id.listLanguage);
        // getChildAt(6) needs a seventh row to be laid out, so the test waits until the list has
        // more than six children; the assertions below expect that row to store "de".
        host.waitFor(() -> list.getChildCount() > 6, 2_000, "the language rows");
        list.performItemClick(list.getChildAt(6), 6, 6);

        SubscriptionExpiredActivity expired = host.waitForActivity(SubscriptionExpiredActivity.class, 10_000);
        assertEquals("de", prefs().getString("KEY_LOCALE", null));
        assertEquals(TestHost.device().jwtToken, prefs().getString("KEY_TOKEN", null));
        assertEquals(TestHost.device().deviceId, ((TextView) expired.findViewById(R.id.txtDeviceId)).getText().toString());
        assertTrue(splash.isFinishing());
        // The app watches the process lifecycle (to stop players in the background).
        Field observers = LifecycleRegistry.class.getDeclaredField("observers");
        observers.setAccessible(true);
        assertTrue(((List<?>) observers.get(ProcessLifecycleOwner.sInstance.mRegistry)).contains(App.instance));
    }

    @Test
    public void aSubscriberWithAStoredLanguageGoesStraightToThePlaylists() {
        TestHost.subscribe();
        TestHost.storeLanguage("en");
        host.startApp();
        // An open language list would hold the start: no one picks a language here.
        host.waitForActivity(PlaylistsActivity.class, 10_000);
        // getBoolean defaults to true here, so false proves that the start wrote the flag.
        assertFalse(prefs().getBoolean("KEY_FIRST_RUN", true));
    }

    @Test
    public void anInstallFromThePlayStoreSkipsTheUpdateOffer() {
        TestHost.subscribe().optionalUpdateExists = true;
        TestHost.device().updateUrl = TestHost.endUser.url() + "/downloads/update.apk";
        TestHost.storeLanguage("en");
        String app = RuntimeEnvironment.getApplication().getPackageName();
        // The installer is set to the Play Store's package name; reaching the playlists within 10
        // s shows that the optional update did not hold up the start.
        RuntimeEnvironment.getApplication().getPackageManager().setInstallerPackageName(app, "com.android.vending");
        host.startApp();
        host.waitForActivity(PlaylistsActivity.class, 10_000);
    }

    @Test
    public void anHttpErrorShowsItsMessageAndForgetsTheStoredSettings() {
        TestHost.storeLanguage("en");
        System.setProperty("api.base.url", TestHost.endUser.url() + "/gone/");
        Activity splash = host.startApp();
        host.waitFor(splash::isFinishing, 10_000, "the splash to close");
        assertEquals("(401) Unauthorized.", ShadowToast.getTextOfLatestToast());
        assertNull(prefs().getString("KEY_LOCALE", null));
        // A null step means the app started no further activity after closing the splash.
        assertNull(host.step());
    }

    @Test
    public void aConnectionFailureShowsItsMessageWithTheHostMasked() {
        TestHost.storeLanguage("en");
        // Port 1 on this machine is expected to refuse the connection, so no HTTP status exists
        // and the toast reports code 0.
        System.setProperty("api.base.url", "http://127.0.0.1:1/");
        Activity splash = host.startApp();
        host.waitFor(splash::isFinishing, 10_000, "the splash to close");
        String toast = ShadowToast.getTextOfLatestToast();
        // "---" takes the place of the host, so the message must not contain the address.
        assertTrue(toast, toast.startsWith("(0) ") && toast.contains("---") && !toast.contains("127.0.0.1"));
        // Unlike the HTTP error, a failed connection keeps the stored language.
        assertEquals("en", prefs().getString("KEY_LOCALE", null));
    }
}
