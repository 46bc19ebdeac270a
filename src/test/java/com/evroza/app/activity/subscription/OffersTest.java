/*
 * Checks the offer screen's prices, discount and countdown. The offer comes either from the
 * service or from open(), which builds one with an expiry a chosen number of milliseconds away.
 * secondsLeft() parses the countdown text back into seconds, so tests can compare readings taken
 * before and after host.run advances time. The last tests follow the get-offer and remind-later
 * buttons.
 */
package com.evroza.app.activity.subscription;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.evroza.app.App;
import com.evroza.app.R;
import com.evroza.app.TestHost;
import com.garmenix.lib.api.ApiClient;
import com.garmenix.lib.api.StatusCallback;
import com.garmenix.lib.api.model.Offer;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Job 5: the offer screen with its countdown. */
@RunWith(RobolectricTestRunner.class)
public class OffersTest {
    /**
     * Matches countdown text such as 1d 23h 59m 58s. Any other text, such as Offer expired, fails
     * the match in secondsLeft.
     */
    private static final Pattern COUNTDOWN = Pattern.compile("(\\d+)d (\\d+)h (\\d+)m (\\d+)s");
    private final TestHost host = new TestHost();

    @Before
    public void setUp() throws Exception {
        TestHost.startServers();
        TestHost.resetDevice();
        TestHost.storeLanguage("en");
    }

    @After
    public void tearDown() {
        host.closeAll();
    }

    private static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static long secondsLeft(OffersActivity offers) {
        Matcher m = COUNTDOWN.matcher(text(offers, R.id.txtCountDown));
        assertTrue(text(offers, R.id.txtCountDown), m.matches());
        // Days, hours, minutes and seconds fold into seconds, so 1d 23h 59m 58s gives
        // ((1*24+23)*60+59)*60+58 = 172798.
        return ((Long.parseLong(m.group(1)) * 24 + Long.parseLong(m.group(2))) * 60 + Long.parseLong(m.group(3))) * 60
                + Long.parseLong(m.group(4));
    }

    /** An offer on product 2, 39.99 down to 19.99, ending ms from now. */
    private OffersActivity open(long ms, int productId) {
        // The expiry is written in UTC with milliseconds and a literal Z, so the formatter's zone
        // must be UTC for that Z to be true.
        SimpleDateFormat iso = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
        iso.setTimeZone(TimeZone.getTimeZone("UTC"));
        Offer offer = new Offer();
        offer.setProductId(productId);
        offer.setPrice(39.99);
        offer.setPriceAfterDiscount(19.99);
        offer.setOfferExpiryDate(iso.format(new Date(System.currentTimeMillis() + ms)));
        // The built offer reaches the screen as the OFFER extra.
        return host.launch(OffersActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), OffersActivity.class).putExtra("OFFER", offer));
    }

    @Test
    public void theOfferOfTheServiceCountsDown() {
        host.startApp();
        host.waitForActivity(SubscriptionExpiredActivity.class, 10_000);
        // What the playlist home does with the offers it is given.
        ApiClient api = App.instance.getApiClient();
        api.service.getOffers().enqueue(new StatusCallback(api, null, 2));
        OffersActivity offers = host.waitForActivity(OffersActivity.class, 5_000);
        assertEquals(2, offers.offer.getProductId().intValue());
        assertTrue(text(offers, R.id.txtPriceBefore).contains("39.99$"));
        assertTrue(text(offers, R.id.txtPriceAfter).contains("19.99$"));
        // A cut from 39.99 to 19.99 is about 50.01 percent, so the text need only contain 50.
        assertTrue(text(offers, R.id.txtDiscountPercentage).contains("50"));

        long first = secondsLeft(offers);
        // The offer from the service must have more than 40 and at most 48 hours left.
        assertTrue(first > 40 * 3600 && first <= 48 * 3600);
        host.run(3_000);
        long later = secondsLeft(offers);
        // Three seconds of run time must take two to four seconds off the countdown, which allows
        // one second of slack either way for tick timing.
        assertTrue(first + " then " + later, later <= first - 2 && later >= first - 4);
    }

    @Test
    public void theOfferExpiresWhenTheCountdownEnds() {
        OffersActivity offers = open(2_500, 2);
        // 2.5 seconds left must read as at most 2 whole seconds. After three more seconds the
        // expiry has passed.
        assertTrue(secondsLeft(offers) <= 2);
        host.run(3_000);
        assertEquals("Offer expired", text(offers, R.id.txtCountDown));
    }

    @Test
    public void aPastOfferShowsExpiredAtOnce() {
        // An expiry a minute in the past shows the expired text at once, without any run.
        assertEquals("Offer expired", text(open(-60_000, 2), R.id.txtCountDown));
    }

    @Test
    public void gettingTheOfferOpensThePaymentForItsProduct() {
        OffersActivity offers = open(3_600_000, 2);
        offers.findViewById(R.id.btnGetOffer).performClick();
        // Choosing the payment method in the dialog opens the QR screen, with the product id
        // passed as a string extra.
        offers.dialog.findViewById(R.id.btnGeidea).performClick();
        ProductQrActivity qr = host.waitForActivity(ProductQrActivity.class, 2_000);
        assertEquals("2", qr.getIntent().getStringExtra("PRODUCT_ID"));
    }

    @Test
    public void anOfferOnNoProductIsRefusedAndRemindLaterCloses() {
        OffersActivity offers = open(3_600_000, 0);
        offers.findViewById(R.id.btnGetOffer).performClick();
        // Product id 0 is refused with a toast, and the screen finishes.
        assertEquals("Invalid Product", ShadowToast.getTextOfLatestToast());
        assertTrue(offers.isFinishing());

        OffersActivity later = open(3_600_000, 2);
        later.findViewById(R.id.btnRemindLater).performClick();
        assertTrue(later.isFinishing());
    }
}
