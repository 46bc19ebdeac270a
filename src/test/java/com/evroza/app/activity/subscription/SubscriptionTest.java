/*
 * Starts the app for the device reset in setUp, lands on the expired screen, and follows upgrade
 * into the product list, the payment-method dialog and the product's QR screen. Each step checks
 * what is shown against the record returned by resetDevice: its id, PIN and panel token. Two tests
 * cover failures: a removed token makes the product request fail, and a QR screen launched with a
 * name but no product id closes itself.
 */
package com.evroza.app.activity.subscription;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evroza.app.App;
import com.evroza.app.R;
import com.evroza.app.TestHost;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import server.EndUserApiServer;

/** Jobs 3 and 4: the expired screen, the products, the payment method and the product's QR. */
@RunWith(RobolectricTestRunner.class)
public class SubscriptionTest {
    private final TestHost host = new TestHost();
    /**
     * The end-user server's record of this device. Its id, PIN, panel token and subscribed flag
     * are compared with what the screens show.
     */
    private EndUserApiServer.Device device;

    @Before
    public void setUp() throws Exception {
        TestHost.startServers();
        device = TestHost.resetDevice();
        TestHost.storeLanguage("en");
    }

    @After
    public void tearDown() {
        host.closeAll();
    }

    private static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private SubscriptionExpiredActivity startExpired() {
        host.startApp();
        return host.waitForActivity(SubscriptionExpiredActivity.class, 10_000);
    }

    @Test
    public void expiredScreenShowsTheDeviceUpgradesAndCancels() {
        SubscriptionExpiredActivity expired = startExpired();
        assertEquals(device.deviceId, text(expired, R.id.txtDeviceId));
        assertEquals(device.devicePin, text(expired, R.id.txtDevicePin));

        expired.findViewById(R.id.btnUpgrade).performClick();
        SubscriptionProductsActivity products = host.waitForActivity(SubscriptionProductsActivity.class, 2_000);
        // Upgrade opens the products screen on top of the expired screen without finishing it, so
        // finishing the products screen returns to it.
        assertFalse(expired.isFinishing());
        products.finish();
        host.waitForActivity(SubscriptionExpiredActivity.class, 1_000);

        expired.findViewById(R.id.btnCancel).performClick();
        assertTrue(expired.isFinishing());
    }

    @Test
    public void aProductIsPaidForThroughItsQrAndNothingPays() throws Exception {
        startExpired().findViewById(R.id.btnUpgrade).performClick();
        SubscriptionProductsActivity products = host.waitForActivity(SubscriptionProductsActivity.class, 2_000);
        LinearLayout rows = products.productsLayout;
        // Three rows are expected, and row 1 is the one-year product used below.
        host.waitFor(() -> rows.getChildCount() == 3, 5_000, "the product rows");
        assertEquals("1 Year", ((TextView) rows.getChildAt(1).findViewById(R.id.txtProductName)).getText().toString());
        assertEquals("29.99 USD", ((TextView) rows.getChildAt(1).findViewById(R.id.txtPrice)).getText().toString());
        assertEquals("For 1 YEAR(s)", ((TextView) rows.getChildAt(1).findViewById(R.id.txtPeriod)).getText().toString());

        rows.getChildAt(1).findViewById(R.id.btnSubscribe).performClick();
        assertTrue(products.dialog.isShowing());
        products.dialog.findViewById(R.id.btnGeidea).performClick();
        // Choosing the payment method closes the dialog before the QR screen opens.
        assertFalse(products.dialog.isShowing());

        ProductQrActivity qr = host.waitForActivity(ProductQrActivity.class, 2_000);
        // The QR holds the pay/qr URL with the device's panel token as serial and planType 2. The
        // shown text is the shorter pay URL, without the serial.
        String payment = TestHost.endUser.url() + "/pay/qr?serial=" + device.panelToken + "&planType=2";
        assertEquals("Pay for 1 Year", text(qr, R.id.txtProductName));
        assertEquals(payment, TestHost.qrText((ImageView) qr.findViewById(R.id.imgQr)));
        assertEquals(TestHost.endUser.url() + "/pay?planType=2", text(qr, R.id.txtPaymentUrl));
        assertEquals(device.devicePin, text(qr, R.id.txtDevicePin));

        qr.findViewById(R.id.btnPay).performClick();
        // Pay starts an ACTION_VIEW intent for the same URL the QR holds, taken from the
        // application's queue of started activities.
        Intent browser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals(payment, browser.getDataString());
        host.run(500);
        // Opening the payment page does not subscribe the device. After half a second the device
        // is still unsubscribed and the QR screen is still on top.
        assertFalse(device.subscribed);
        assertSame(qr, host.top());
    }

    @Test
    public void theProductsShowTheErrorOfTheirRequest() {
        SubscriptionExpiredActivity expired = startExpired();
        // commit() writes synchronously, so the token is already gone when upgrade is pressed. The
        // product request then fails and its Unauthorized. message is toasted.
        App.instance.getSettings().prefs.edit().remove("KEY_TOKEN").commit();
        expired.findViewById(R.id.btnUpgrade).performClick();
        host.waitForActivity(SubscriptionProductsActivity.class, 2_000);
        host.waitFor(() -> "Unauthorized.".equals(ShadowToast.getTextOfLatestToast()), 5_000, "the error");
    }

    @Test
    public void theQrScreenWithoutAProductCloses() {
        ProductQrActivity qr = host.launch(ProductQrActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ProductQrActivity.class).putExtra("PRODUCT_NAME", "1 Year"));
        // Only PRODUCT_NAME is given, with no PRODUCT_ID, so the screen is finishing straight
        // after launch and has toasted Invalid Product.
        assertTrue(qr.isFinishing());
        assertEquals("Invalid Product", ShadowToast.getTextOfLatestToast());
    }
}
