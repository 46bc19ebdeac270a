/*
 * Opens the product list screen in its loading state and asks the API for the products. The reply
 * goes through a ResponseHandler to an ApiResultDispatcher that holds this activity. The public
 * scroll view, layout and itemWidth fields are left set for that result path.
 */
package com.evroza.app.activity.subscription;

import android.os.Bundle;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import com.evroza.app.App;
import com.evroza.app.R;
import com.garmenix.lib.api.ApiClient;
import com.garmenix.lib.api.ResponseHandler;

import app.ui.ApiResultDispatcher;

import app.ui.BaseSocketActivity;

public class SubscriptionProductsActivity extends BaseSocketActivity {
    public static final int INITIAL_STATE = 0;

    public HorizontalScrollView productsScroll;
    public LinearLayout productsLayout;
    public int itemWidth;

    @Override
    public final void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_subscription_products);

        productsScroll = findViewById(R.id.scrollProducts);
        productsLayout = findViewById(R.id.layoutProducts);

        // The item width is read once, in pixels, from a dimension resource, so it follows the
        // screen density.
        itemWidth = getResources().getDimensionPixelSize(R.dimen._50sdp);

        setLoading(true);

        ApiClient apiClient = App.instance.getApiClient();
        ApiResultDispatcher dispatcher = new ApiResultDispatcher(10, this);
        apiClient.service.getProducts().enqueue(new ResponseHandler(apiClient, dispatcher, 17));
    }
}
