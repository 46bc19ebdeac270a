/*
 * One click handler shared by several screens, where kind picks the action and fixes the types
 * that data and payload must have. Kind 0 opens the QR screen for a product and dismisses the
 * payment dialog, 1 opens a URL in a browser, 2 shows payment methods for a product, and any other
 * kind loads a season in a player dialog. A kind paired with the wrong data type fails with
 * ClassCastException on click.
 */
package app.ui;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.evroza.app.activity.subscription.ProductQrActivity;
import com.evroza.app.activity.subscription.SubscriptionProductsActivity;
import com.evroza.app.dialog.player.PlayerSeasonBrowserDialog;
import com.garmenix.lib.api.model.Product;

import java.io.Serializable;

import app.mediaview.StreamSource;
import app.player.ui.CategoryAdapter;

public final class MultiClickListener implements View.OnClickListener {
    public final int kind;
    public final Object data;
    public final Object payload;

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 1:
                ProductQrActivity qrActivity = (ProductQrActivity) data;
                String url = (String) payload;
                // If no app handles ACTION_VIEW for the URL, startActivity throws
                // ActivityNotFoundException. It is caught here and shown as an error rather than
                // crashing the screen.
                try {
                    qrActivity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                } catch (Exception e) {
                    qrActivity.showError("Couldn't find a browser on your system.");
                }
                break;
            case 2:
                BaseSocketActivity socketActivity = (SubscriptionProductsActivity) data;
                Product product = (Product) payload;
                socketActivity.showPaymentMethods(product);
                break;
            default:
                PlayerSeasonBrowserDialog dialog = (PlayerSeasonBrowserDialog) ((CategoryAdapter) data).owner;
                dialog.loadSeason((String) payload);
                break;
            case 0:
                BaseSocketActivity detailActivity = (BaseSocketActivity) data;
                Product qrProduct = (Product) payload;
                Intent intent = new Intent(detailActivity, ProductQrActivity.class);
                intent.putExtra("PRODUCT_ID", qrProduct.getId().toString());
                intent.putExtra("PRODUCT_NAME", qrProduct.getName());
                detailActivity.startActivity(intent);

                // The activity's dialog field may be null, so it is checked before dismiss.
                Dialog paymentDialog = detailActivity.dialog;
                if (paymentDialog != null) {
                    paymentDialog.dismiss();
                }
                break;
        }
    }

    /**
     * payload is stored as Object and cast per kind in onClick.
     */
    public MultiClickListener(Object data, Serializable payload, int kind) {
        this.kind = kind;
        this.data = data;
        this.payload = payload;
    }
}
