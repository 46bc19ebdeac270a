/*
 * Scrolls the products row so that a product gaining focus sits one item width from the left edge;
 * losing focus does nothing.
 */
package app.ui;

import android.view.View;

import com.evroza.app.activity.subscription.SubscriptionProductsActivity;

public final class ProductFocusListener implements View.OnFocusChangeListener {
    public final SubscriptionProductsActivity activity;
    public final ProductViewHolder holder;

    public ProductFocusListener(
        SubscriptionProductsActivity activity,
        ProductViewHolder holder
    ) {
        this.activity = activity;
        this.holder = holder;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        if (hasFocus) {
            // An item whose left edge is at 600 px, with itemWidth 200, scrolls the row to x =
            // 400.
            activity.productsScroll.smoothScrollTo(
                holder.itemView.getLeft() - activity.itemWidth,
                0
            );
        }
    }
}
