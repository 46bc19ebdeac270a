package app.listener;

import android.content.Intent;
import android.view.View;

import com.evroza.app.activity.FavoritesActivity;
import com.evroza.app.activity.GeneralVodActivity;
import com.evroza.app.activity.LiveStreamsActivity;
import com.evroza.app.activity.PlaylistHomeActivity;
import com.evroza.app.activity.subscription.SubscriptionProductsActivity;

/**
 * One class serves several buttons on the home screen. type, fixed at construction, picks the
 * action.
 */
public final class PlaylistHomeClickListener implements View.OnClickListener {
    public final int type;
    public final PlaylistHomeActivity activity;

    public PlaylistHomeClickListener(PlaylistHomeActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        Intent intent;
        // Types 0 to 5 each open a screen. Type 6 and any other value finish the activity.
        switch (this.type) {
            case 0:
                PlaylistHomeActivity playlistHomeActivity = this.activity;
                playlistHomeActivity.getClass();
                intent = new Intent(playlistHomeActivity, (Class<?>) LiveStreamsActivity.class);
                // The ARCHIVED extra is the only difference from type 2, which opens the same
                // screen without it.
                intent.putExtra("ARCHIVED", true);
                playlistHomeActivity.startActivity(intent);
                return;
            case 1:
                PlaylistHomeActivity playlistHomeActivity2 = this.activity;
                playlistHomeActivity2.getClass();
                // Opens the products screen with no extras.
                intent = new Intent(playlistHomeActivity2, (Class<?>) SubscriptionProductsActivity.class);
                playlistHomeActivity2.startActivity(intent);
                return;
            case 2:
                PlaylistHomeActivity playlistHomeActivity3 = this.activity;
                playlistHomeActivity3.getClass();
                intent = new Intent(playlistHomeActivity3, (Class<?>) LiveStreamsActivity.class);
                playlistHomeActivity3.startActivity(intent);
                return;
            case 3:
                PlaylistHomeActivity playlistHomeActivity4 = this.activity;
                playlistHomeActivity4.getClass();
                intent = new Intent(playlistHomeActivity4, (Class<?>) GeneralVodActivity.class);
                // Types 3 and 4 open the same screen and differ only in the CATEGORY_TYPE string
                // they send.
                intent.putExtra("CATEGORY_TYPE", "ACTION_SIMPLE_VOD_LOADED");
                playlistHomeActivity4.startActivity(intent);
                return;
            case 4:
                PlaylistHomeActivity playlistHomeActivity5 = this.activity;
                playlistHomeActivity5.getClass();
                intent = new Intent(playlistHomeActivity5, (Class<?>) GeneralVodActivity.class);
                intent.putExtra("CATEGORY_TYPE", "ACTION_SIMPLE_SERIES_LOADED");
                playlistHomeActivity5.startActivity(intent);
                return;
            case 5:
                PlaylistHomeActivity playlistHomeActivity6 = this.activity;
                playlistHomeActivity6.getClass();
                // Opens the favorites screen with no extras.
                intent = new Intent(playlistHomeActivity6, (Class<?>) FavoritesActivity.class);
                playlistHomeActivity6.startActivity(intent);
                return;
            case 6:
                this.activity.finish();
                return;
            default:
                this.activity.finish();
                return;
        }
    }
}
