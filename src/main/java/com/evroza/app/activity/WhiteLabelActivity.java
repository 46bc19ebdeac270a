/*
 * Shows the white-label message stored on the login response, with exit and open-server buttons
 * wired to WhiteLabelClickListener indexes 0 and 1. It asks the ApiClient for a background image
 * and routes the result through ApiResultDispatcher code 8. Finally it posts a runnable on the
 * open button.
 */
package com.evroza.app.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.evroza.app.App;
import com.evroza.app.R;
import com.garmenix.lib.api.ApiClient;
import com.garmenix.lib.api.ResponseHandler;

import app.ui.ApiResultDispatcher;

import app.listener.ViewRunnable;
import app.listener.WhiteLabelClickListener;

import androidx.appcompat.app.AppCompatActivity;

import androidx.activity.EdgeToEdge;

public class WhiteLabelActivity extends AppCompatActivity {
    public ImageView backgroundView;

    public static final int DEFAULT_INDEX = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Edge-to-edge is enabled before setContentView, so the layout draws behind the system
        // bars.
        EdgeToEdge.enable(this);
        setContentView(R.layout.activity_white_label);

        TextView txtWhiteLabel = findViewById(R.id.txtMessage);
        // Requires App.instance.loginResponse to be set before this screen starts.
        txtWhiteLabel.setText(App.instance.loginResponse.getWhiteLabelMessage());

        findViewById(R.id.btnExit).setOnClickListener(new WhiteLabelClickListener(this, 0));

        View btnOpen = findViewById(R.id.btnOpenServer);

        btnOpen.setOnClickListener(new WhiteLabelClickListener(this, 1));

        backgroundView = findViewById(R.id.imgBackground);

        ApiClient apiClient = App.instance.apiClient();
        ApiResultDispatcher callback = new ApiResultDispatcher(8, this);
        // The background arrives asynchronously; backgroundView is kept as a field for the
        // activity the dispatcher holds.
        apiClient.service.getWhiteLabelBg().enqueue(new ResponseHandler(apiClient, callback, 1));
        // The runnable is posted, so it runs after the button has been laid out.
        btnOpen.post(new ViewRunnable(btnOpen, 0));
    }
}
