/*
 * Applies user drags on a volume SeekBar to the music stream and updates the dialog's value text.
 */
package app.player.ui;

import android.media.AudioManager;
import android.widget.SeekBar;

import com.evroza.app.dialog.player.BrightnessAndVolumeDialog;

/**
 * Seek-bar listener that sets stream volume live.
 */
public final class VolumeSeekListener implements SeekBar.OnSeekBarChangeListener {

    public final BrightnessAndVolumeDialog dialog;
    public final int maxValue;

    public VolumeSeekListener(BrightnessAndVolumeDialog dialog, int maxValue) {
        this.dialog = dialog;
        this.maxValue = maxValue;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int value, boolean fromUser) {
        if (!fromUser) return;
        // The progress value is used directly as the volume index of the music stream, and
        // FLAG_SHOW_UI also shows the system volume panel; maxValue is only passed to the text
        // update.
        dialog.audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, value, AudioManager.FLAG_SHOW_UI);
        dialog.updateValueText(value, maxValue);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {}

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {}
}
