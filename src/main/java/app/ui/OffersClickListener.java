/*
 * Click handler for the offers screen. Kind 0 builds a Product from the current offer's product
 * id, store product id and store product type, then shows the payment-method dialog for it. Any
 * other kind closes the screen.
 */
package app.ui;

import android.view.View;

import com.evroza.app.activity.subscription.OffersActivity;
import com.garmenix.lib.api.model.Product;

public final class OffersClickListener implements View.OnClickListener {
    public final int kind;
    public final OffersActivity activity;

    public OffersClickListener(OffersActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                activity
                    .showPaymentMethods(new Product(
                        activity.offer.getProductId(),
                        activity.offer.getGooglePlayProductId(),
                        activity.offer.getGooglePlayProductType()
                    ));
                break;
            default:
                activity.finish();
        }
    }
}
