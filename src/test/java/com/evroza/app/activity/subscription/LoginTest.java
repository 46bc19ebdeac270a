/*
 * Opens the login screen directly and checks the device sign-in flow. This covers the user code
 * and a QR for the /device page, a skip path that records the login type and restarts through the
 * splash screen, the language button, and the toast shown when the code request fails. setUp
 * stores en, which is why the language button reads English.
 */
package com.evroza.app.activity.subscription;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import com.evroza.app.App;
import com.evroza.app.R;
import com.evroza.app.SplashActivity;
import com.evroza.app.TestHost;
import com.evroza.app.activity.LanguageSelectActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Job 6: the device-flow login screen. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    private final TestHost host = new TestHost();

    @Before
    public void setUp() throws Exception {
        TestHost.startServers();
        TestHost.resetDevice();
        TestHost.storeLanguage("en");
    }

    @After
    public void tearDown() throws Exception {
        host.closeAll();
        // api.base.url is a JVM system property, so the redirect set in anHttpErrorShowsItsMessage
        // would otherwise outlive that test.
        TestHost.startServers(); // the API address back to the stand-in
    }

    private LoginActivity open() {
        return host.launch(LoginActivity.class, new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));
    }

    @Test
    public void theCodeAndQrAreShownAndSkippingRestartsTheApp() throws Exception {
        LoginActivity login = open();
        assertEquals("English", ((TextView) login.findViewById(R.id.btnLang)).getText().toString());
        host.waitFor(() -> login.codeText.length() > 0, 5_000, "the device code");
        // The code is shown without its dashes, so a code ABCD-1234 appears as ABCD1234.
        assertEquals(TestHost.device().userCode.replace("-", ""), login.codeText.getText().toString());
        assertEquals(TestHost.endUser.url() + "/device", TestHost.qrText((ImageView) login.findViewById(R.id.imgQr)));
        // The sign-in service never reports a login.
        host.run(2_000);
        // With two seconds of run time and no login reported, the login screen must still be the
        // top activity.
        assertSame(login, host.top());

        login.findViewById(R.id.btnSkipLogin).performClick();
        // Skipping stores login type 1 (0 is the default read) and finishes. The restart then
        // passes through the splash screen to the expired screen.
        assertEquals(1, App.instance.getSettings().prefs.getInt("KEY_LOGIN_TYPE", 0));
        assertTrue(login.isFinishing());
        host.waitForActivity(SplashActivity.class, 2_000);
        host.waitForActivity(SubscriptionExpiredActivity.class, 10_000);
    }

    @Test
    public void theLanguageButtonOpensTheLanguageList() {
        open().findViewById(R.id.btnLang).performClick();
        host.waitForActivity(LanguageSelectActivity.class, 1_000);
    }

    @Test
    public void anHttpErrorShowsItsMessage() {
        // Pointing the API base at a /gone/ path makes the code request fail. Its Unauthorized.
        // message is toasted and no code is shown.
        System.setProperty("api.base.url", TestHost.endUser.url() + "/gone/");
        LoginActivity login = open();
        host.waitFor(() -> "Unauthorized.".equals(ShadowToast.getTextOfLatestToast()), 5_000, "the error");
        assertEquals(0, login.codeText.length());
    }
}
