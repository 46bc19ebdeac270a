package app.ui;

import android.view.View;

import com.evroza.app.activity.subscription.SubscriptionProductsActivity;

public final class ProductFocusListener implements View.OnFocusChangeListener {
    public final SubscriptionProductsActivity activity;
    public final ProductViewHolder wrapper;

    public ProductFocusListener(
        SubscriptionProductsActivity activity,
        ProductViewHolder productViewHolder
    ) {
        this.activity = activity;
        this.wrapper = productViewHolder;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        int i = SubscriptionProductsActivity.INITIAL_STATE;
        activity.getClass();
        // Scrolls so the focused item starts one item width from the left. For example, left 600
        // with width 200 scrolls to 400.
        if (hasFocus) {
            activity.productsScroll.smoothScrollTo(
                wrapper.itemView.getLeft() - activity.itemWidth,
                0
            );
        }
    }
}
