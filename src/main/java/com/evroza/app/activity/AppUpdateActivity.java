/*
 * Shows an update prompt and keeps the URL extra; Update Now and Remind Later go to
 * AppUpdateClickListener with codes 0 and 1. On Android 8 and up, if this app may not yet install
 * packages, it opens the unknown-sources settings page for its own package through
 * installLauncher, whose result goes to a TaskDispatcher with code 16. If no activity can show
 * that page, it shows a toast and closes.
 */
package com.evroza.app.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.evroza.app.R;

import androidx.activity.result.contract.ActivityResultContracts;

import androidx.appcompat.app.AppCompatActivity;

import app.dispatch.TaskDispatcher;

import androidx.activity.EdgeToEdge;

import androidx.activity.result.ActivityResultLauncher;

import app.listener.AppUpdateClickListener;

public class AppUpdateActivity extends AppCompatActivity {
    public static final int requestCode = 0;
    public View buttonsLayout;
    public final ActivityResultLauncher installLauncher;
    public ProgressBar progressBar;
    public TextView progressText;
    public String updateUrl;
    public View updateLayout;

    /**
     * Registering in the constructor puts the launcher in place before onCreate can launch it.
     */
    public AppUpdateActivity() {
        ActivityResultContracts.StartActivityForResult contract = new ActivityResultContracts.StartActivityForResult(1);
        this.installLauncher = registerForResult(new TaskDispatcher(16, this), contract);
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        EdgeToEdge.enable(this);
        setContentView(R.layout.activity_app_update);
        updateUrl = getIntent().getStringExtra("URL");
        buttonsLayout = findViewById(R.id.layoutButtons);
        updateLayout = findViewById(R.id.layoutUpdate);
        // The screen opens with the buttons shown and the update progress area hidden.
        buttonsLayout.setVisibility(View.VISIBLE);
        updateLayout.setVisibility(View.GONE);
        View updateNowButton = findViewById(R.id.btnUpdateNow);
        View remindLaterButton = findViewById(R.id.btnRemindLater);
        progressBar = findViewById(R.id.progressBar);
        progressText = findViewById(R.id.progressText);
        updateNowButton.setOnClickListener(new AppUpdateClickListener(this, 0));
        remindLaterButton.setOnClickListener(new AppUpdateClickListener(this, 1));
        // canRequestPackageInstalls exists only from Android 8, so older versions skip this check
        // and stay on the prompt.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && !getPackageManager().canRequestPackageInstalls()) {
            Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES).setData(Uri.parse("package:" + getPackageName()));
            if (intent.resolveActivity(getPackageManager()) != null) {
                installLauncher.launch(intent);
                // Returning here keeps the activity open while the settings page is shown.
                return;
            }
            Toast.makeText(this, "Cannot open settings to allow installs", Toast.LENGTH_LONG).show();
            finish();
        }
    }
}
