/*
 * Shows the expired-subscription screen with the device ID and PIN from the stored login response,
 * and wires the cancel and upgrade buttons. It exits early when there is no login response, or
 * when the response says the device is already subscribed.
 */
package com.evroza.app.activity.subscription;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.activity.EdgeToEdge;

import com.evroza.app.App;
import com.evroza.app.R;

import app.listener.BaseDetailActivity;
import app.listener.DispatchListener;

import app.ui.ExpiredClickListener;


import androidx.core.view.ViewCompat;

public class SubscriptionExpiredActivity extends BaseDetailActivity {
    public static final int INITIAL_STATE = 0;

    public TextView deviceIdText, devicePinText;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // This check runs before setContentView because every later step reads loginResponse.
        // finishAffinity also closes the activities below this one in the same task.
        if (App.instance.loginResponse == null) {
            showMessage("invalid session. please re-launch the app");
            finishAffinity();
            return;
        }

        EdgeToEdge.enable(this);

        setContentView(R.layout.activity_subscription_expired);

        View mainView = findViewById(R.id.main);
        DispatchListener insetsListener = new DispatchListener(1);
        ViewCompat.setOnApplyWindowInsetsListener(mainView, insetsListener);

        // This check runs after the layout and the insets listener are set, so the layout is
        // created even when the screen closes here.
        if (App.instance.loginResponse.getSubscribed()) {
            showMessage("Device already activated.");
            finish();
            return;
        }

        deviceIdText = findViewById(R.id.txtDeviceId);
        devicePinText = findViewById(R.id.txtDevicePin);

        deviceIdText.setText(App.instance.loginResponse.getDeviceId());
        devicePinText.setText(App.instance.loginResponse.getDevicePin());

        findViewById(R.id.btnCancel).setOnClickListener(new ExpiredClickListener(this, 0));
        findViewById(R.id.btnUpgrade).setOnClickListener(new ExpiredClickListener(this, 1));
    }
}
