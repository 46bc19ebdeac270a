/*
 * On click, finishes the white-label screen together with the activities below it that share its
 * affinity. Type 0 stops there, while any other type then starts PlaylistHomeActivity.
 */
package app.listener;

import android.content.Intent;
import android.view.View;

import com.evroza.app.activity.PlaylistHomeActivity;
import com.evroza.app.activity.WhiteLabelActivity;

public final class WhiteLabelClickListener implements View.OnClickListener {

    public final int type;
    public final WhiteLabelActivity activity;

    public WhiteLabelClickListener(WhiteLabelActivity activity, int type) {
        this.activity = activity;
        this.type = type;

    }

    @Override
    public final void onClick(View view) {

        switch (type) {
            case 0:
                activity.finishAffinity();
                break;
            default:
                activity.finishAffinity();
                // Started after finishAffinity, so the playlist home opens once the old screens
                // are finishing.
                activity.startActivity(new Intent(activity, PlaylistHomeActivity.class));

                break;
        }
    }
}
