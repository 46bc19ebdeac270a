/*
 * Handles clicks on the subtitle settings screen, with the action fixed at construction. Action 0
 * returns the chosen settings as an OK result and closes, 1 closes with no result, and any other
 * value refreshes the language list. PlayerTrackResultCallback reads back the extras set here.
 */
package app.listener;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import app.mediaview.TrackInfo;
import com.evroza.app.activity.PlayerSubtitlesActivity;

public final class PlayerSubtitlesClickListener implements View.OnClickListener {

    public final int action;
    public final PlayerSubtitlesActivity activity;

    public PlayerSubtitlesClickListener(PlayerSubtitlesActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        int action = this.action;
        PlayerSubtitlesActivity activity = this.activity;
        switch (action) {
            case 0:
                Intent data = new Intent();
                data.putExtra("SUBTITLE_ENABLED", activity.enabledSwitch.isChecked());

                TrackInfo subtitleTrack = activity.subtitleAdapter != null
                        ? activity.subtitleAdapter.getSelectedItem() : null;
                // The main subtitle adapter takes priority; the oraAdapter selection is used only
                // when the first is absent or gives null.
                if (subtitleTrack == null && activity.oraAdapter != null) {
                    subtitleTrack = activity.oraAdapter.getSelectedItem();
                }
                data.putExtra("SELECTED_SUBTITLE_TRACK", (android.os.Parcelable) subtitleTrack);

                TrackInfo sizeItem = activity.sizeAdapter.getSelectedItem();
                // The size item's payload must be an Integer; with no selection the size sent is
                // 0.
                int size = sizeItem != null ? (int) sizeItem.payload : 0;
                data.putExtra("SELECTED_SUBTITLE_SIZE", size);

                activity.setResult(Activity.RESULT_OK, data);
                activity.finish();
                return;
            case 1:
                activity.finish();
                return;
            default:
                TextView textView = (TextView) view;
                Drawable[] drawables = textView.getCompoundDrawables();
                // getCompoundDrawables returns left, top, right and bottom, so only a TextView
                // with a left drawable triggers the refresh.
                if (drawables[0] != null) {
                    activity.populateOraLanguages();
                }
                return;
        }
    }
}
