/*
 * Shows a discount offer passed in the intent under "OFFER". It fills the price and percentage
 * placeholders already in the layout's text and wires the get-offer and remind-later buttons. It
 * then either starts an OfferCountdownTimer for the time left or shows the expired text.
 * countDownText and getOfferButton are public so the timer and listeners can reach them, and
 * onResume moves focus to the get-offer button.
 */
package com.evroza.app.activity.subscription;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.activity.EdgeToEdge;

import com.evroza.app.R;
import com.garmenix.lib.api.model.Offer;

import app.ui.BaseSocketActivity;
import app.ui.OffersClickListener;
import app.ui.OfferCountdownTimer;

public class OffersActivity extends BaseSocketActivity {
    public static final int INITIAL_STATE = 0;

    public Offer offer;

    public TextView countDownText;
    public View getOfferButton;

    @Override
    public final void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        offer = (Offer) getIntent().getSerializableExtra("OFFER");
        // With no offer, the screen closes before any layout is set.
        if (offer == null) {
            finish();
            return;
        }

        EdgeToEdge.enable(this);

        setContentView(R.layout.activity_offers);

        TextView discountText = findViewById(R.id.txtDiscountPercentage);
        countDownText = findViewById(R.id.txtCountDown);

        TextView priceBeforeText = findViewById(R.id.txtPriceBefore);
        TextView priceAfterText = findViewById(R.id.txtPriceAfter);

        // The layout's text contains the literal tokens {priceBefore} and {priceAfter}. Each token
        // is replaced by the price followed by "$".
        priceBeforeText.setText(priceBeforeText.getText().toString().replace(
                "{priceBefore}", offer.getPrice() + "$"));
        priceAfterText.setText(priceAfterText.getText().toString().replace(
                "{priceAfter}", offer.getPriceAfterDiscount() + "$"));

        getOfferButton = findViewById(R.id.btnGetOffer);
        getOfferButton.setOnClickListener(new OffersClickListener(this, 0));
        findViewById(R.id.btnRemindLater).setOnClickListener(new OffersClickListener(this, 1));

        double priceBefore = offer.getPrice();
        double priceAfter = offer.getPriceAfterDiscount();

        // This is the percentage saved, rounded to the nearest whole number. A price of 20 after
        // 15 gives (5 / 20) * 100 = 25, and 10 after 6.67 gives 33.3, which rounds to 33. A list
        // price of zero or less gives 0 instead of dividing by zero.
        int discount = priceBefore > 0 ? (int) Math.round(((priceBefore - priceAfter) / priceBefore) * 100) : 0;

        discountText.setText(discountText.getText().toString().replace("{discountPercentage}", discount + ""));

        long millis = offer.getExpTimeDiff();
        // A time left of zero or less is treated as expired, and no timer is started.
        if (millis > 0) {
            new OfferCountdownTimer(this, millis).start();
        } else {
            countDownText.setText(getString(R.string.offer_expired));
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        getOfferButton.requestFocus();
    }
}
