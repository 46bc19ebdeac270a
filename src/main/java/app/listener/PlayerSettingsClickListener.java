/*
 * Closes the player settings screen. Action 0 first returns the selected audio and video tracks as
 * an OK result; any other action closes without setting a result.
 */
package app.listener;

import android.content.Intent;
import android.view.View;

import com.evroza.app.activity.PlayerSettingsActivity;

import adapter.SubtitleTrackAdapter;

public final class PlayerSettingsClickListener implements View.OnClickListener {
    public final int action;

    public final PlayerSettingsActivity activity;

    public PlayerSettingsClickListener(PlayerSettingsActivity activity, int action) {

        this.activity = activity;
        this.action = action;


    }

    @Override
    public final void onClick(View view) {


        switch (action) {
            case 0:
                Intent intent = new Intent();
                SubtitleTrackAdapter trackAdapter = activity.audioAdapter;
                if (trackAdapter != null) {
                    // An extra is added only when its adapter exists, so a missing adapter leaves
                    // that key out and the receiver reads null for it.
                    intent.putExtra("SELECTED_AUDIO_TRACK", (android.os.Parcelable) trackAdapter.getSelectedItem());
                }
                trackAdapter = activity.videoAdapter;
                if (trackAdapter != null) {
                    intent.putExtra("SELECTED_VIDEO_TRACK", (android.os.Parcelable) trackAdapter.getSelectedItem());
                }
                // -1 is Activity.RESULT_OK, the only result code PlayerResultCallback applies.
                activity.setResult(-1, intent);
                activity.finish();
                break;
            default:
                activity.finish();
                break;

        }
    }
}
