/*
 * Turns user drags on a SeekBar into either a window brightness change or a playback seek, chosen
 * once by the mode given at construction. Only changes made by the user take effect, programmatic
 * progress updates are ignored, and touch start and stop do nothing.
 */
package app.player.ui;

import android.view.KeyEvent;
import android.view.WindowManager;
import android.widget.SeekBar;

import com.evroza.app.dialog.player.BrightnessAndVolumeDialog;

import app.mediaview.MediaViewBase;
import androidx.media3.exoplayer.ExoPlayer;

/**
 * Seek-bar listener for the brightness control (mode 0) and the player seek bar (other modes).
 * Brightness progress runs from 0 to 255.
 */
public final class BrightnessAndSeekListener implements SeekBar.OnSeekBarChangeListener {

    /**
     * Cast on use to BrightnessAndVolumeDialog in mode 0 and to MediaViewBase otherwise; an object
     * of the wrong type throws ClassCastException.
     */
    public final KeyEvent.Callback target;
    public final int mode;

    public BrightnessAndSeekListener(KeyEvent.Callback target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        switch (mode) {
            case 0: {
                BrightnessAndVolumeDialog dialog = (BrightnessAndVolumeDialog) target;
                if (fromUser) {
                    WindowManager.LayoutParams attributes = dialog.getWindow().getAttributes();
                    // Maps progress 0..255 to the 0..1 brightness scale; for example, 128 gives
                    // about 0.502.
                    attributes.screenBrightness = progress / 255.0F;
                    dialog.getWindow().setAttributes(attributes);
                    dialog.updateValueText(progress, 255);
                }
                break;
            }
            default: {
                if (fromUser) {
                    MediaViewBase mediaView = (MediaViewBase) target;
                    ExoPlayer player = mediaView.player;
                    // Progress is passed as the position within the item currently playing, so the
                    // bar's range has to be in that position's units.
                    player.seekTo(player.getCurrentMediaItemIndex(), progress, false);
                }
                break;
            }
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        switch (mode) {
            case 0: break;
            case 1: break;
        }
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        switch (mode) {
            case 0: break;
            case 1: break;
        }
    }
}
