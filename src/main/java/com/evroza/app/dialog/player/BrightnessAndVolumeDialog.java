/*
 * Shows one seek bar that controls either screen brightness or music-stream volume, depending on
 * the "TYPE" intent extra. onCreate reads that extra and sets the bar's range and start position
 * from the system brightness setting or from AudioManager. It then hands changes to a listener
 * that receives this activity, which is why seekBar, txtValue, type and audioManager are public.
 * updateValueText turns a position into a percentage label. Any other type shows a message and
 * closes the activity.
 */
package com.evroza.app.dialog.player;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.activity.EdgeToEdge;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.evroza.app.R;

import app.player.ui.BrightnessAndSeekListener;
import app.player.ui.VolumeSeekListener;

import base.BaseActivity;

public class BrightnessAndVolumeDialog extends BaseActivity {
    public static final int DEFAULT_INDEX = 0;

    public SeekBar seekBar;
    public TextView txtValue, txtTitle;
    public String type;
    public AudioManager audioManager;

    public final void updateValueText(int value, int max) {
        // Casting to float before dividing keeps the fraction, and the int cast then truncates.
        // For example, 127 of 255 gives 0.498 × 100 = 49.8, shown as "49%". max must be positive
        // for a meaningful result.
        txtValue.setText((int)(((float)value/max)*100) + "%");
    }

    @Override public final void onCreate(Bundle saved) {
        super.onCreate(saved);
        EdgeToEdge.enable(this);
        setContentView(R.layout.dialog_brightness_and_volume);

        // Edge-to-edge drawing places content behind the system bars, so the root view is padded
        // by the bar insets to keep the controls clear of them.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main), (v, insets) -> {
            Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom);
            return insets;
        });

        View btnClose = findViewById(R.id.btnClose);
        btnClose.setOnClickListener(v -> finish());

        txtTitle = findViewById(R.id.txtTitle);
        txtValue = findViewById(R.id.txtValue);
        seekBar = findViewById(R.id.seekBar);

        type = getIntent().getStringExtra("TYPE");
        if ("BRIGHTNESS".equals(type)) {
            txtTitle.setText(getString(R.string.brightness));

            // The bar spans 0 to 255, which is the value range of
            // Settings.System.SCREEN_BRIGHTNESS, so progress maps directly onto the setting.
            int maxBrightness = 255;

            // Writing system settings needs the user's grant. Without it, setup stops and the
            // system's write-settings screen for this package is opened instead.
            if (!Settings.System.canWrite(this)) {
                if (!Settings.System.canWrite(this)) {
                    Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS);
                    intent.setData(Uri.parse("package:" + getPackageName()));

                    // Check if there is an activity that can handle this intent
                    if (intent.resolveActivity(getPackageManager()) != null) {
                        startActivity(intent);
                    } else {
                        // Reached when no installed activity can handle
                        // ACTION_MANAGE_WRITE_SETTINGS, so startActivity would have nothing to
                        // launch.
                        showMessage("cannot_open_write_settings");
                    }
                }
                return;
            }

            seekBar.setMax(maxBrightness);

            try {
                int currentBrightness = Settings.System.getInt(getContentResolver(), Settings.System.SCREEN_BRIGHTNESS);
                seekBar.setProgress(currentBrightness);
                updateValueText(currentBrightness, maxBrightness);
            } catch (Settings.SettingNotFoundException e) {
                // If the setting cannot be read, the bar starts near the middle of its 0 to 255
                // range.
                seekBar.setProgress(128);
            }

            // The listener gets this activity so it can reach the public seekBar and txtValue
            // fields.
            seekBar.setOnSeekBarChangeListener(new BrightnessAndSeekListener(BrightnessAndVolumeDialog.this, 0));

        } else if ("VOLUME".equals(type)) {
            txtTitle.setText(getString(R.string.volume));

            audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);

            // Volume steps come from STREAM_MUSIC, so the percentage is relative to that stream's
            // maximum. For example, with a maximum of 15 and a current value of 6, updateValueText
            // shows "40%".
            int maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
            int currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);

            seekBar.setMax(maxVolume);
            seekBar.setProgress(currentVolume);
            updateValueText(currentVolume, maxVolume);

            // maxVolume is passed along so the listener works on the same step range that the bar
            // was given.
            seekBar.setOnSeekBarChangeListener(new VolumeSeekListener(BrightnessAndVolumeDialog.this, maxVolume));

        } else {
            // Also reached when the "TYPE" extra is absent, because "BRIGHTNESS".equals(null) and
            // "VOLUME".equals(null) are both false.
            showMessage("unknown_type");
            finish();
        }
    }


}
