/*
 * Routes clicks on the playlist home screen to other screens, with type choosing the destination.
 * Types 0 and 2 both open LiveStreamsActivity, type 0 with ARCHIVED set to true. Types 3 and 4
 * open GeneralVodActivity with a CATEGORY_TYPE extra naming simple VOD or simple series. Type 1
 * opens the subscription products screen and type 5 opens favorites. Type 6 and any unknown type
 * close the home activity.
 */
package app.listener;

import android.content.Intent;
import android.view.View;

import com.evroza.app.activity.FavoritesActivity;
import com.evroza.app.activity.GeneralVodActivity;
import com.evroza.app.activity.LiveStreamsActivity;
import com.evroza.app.activity.PlaylistHomeActivity;
import com.evroza.app.activity.subscription.SubscriptionProductsActivity;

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
        switch (this.type) {
            case 0:
                intent = new Intent(activity, (Class<?>) LiveStreamsActivity.class);
                // The ARCHIVED extra is the only difference from the plain launch in type 2.
                intent.putExtra("ARCHIVED", true);
                activity.startActivity(intent);
                return;
            case 1:
                intent = new Intent(activity, (Class<?>) SubscriptionProductsActivity.class);
                activity.startActivity(intent);
                return;
            case 2:
                intent = new Intent(activity, (Class<?>) LiveStreamsActivity.class);
                activity.startActivity(intent);
                return;
            case 3:
                intent = new Intent(activity, (Class<?>) GeneralVodActivity.class);
                // The CATEGORY_TYPE string is the only difference between types 3 and 4. Both use
                // the same activity class.
                intent.putExtra("CATEGORY_TYPE", "ACTION_SIMPLE_VOD_LOADED");
                activity.startActivity(intent);
                return;
            case 4:
                intent = new Intent(activity, (Class<?>) GeneralVodActivity.class);
                intent.putExtra("CATEGORY_TYPE", "ACTION_SIMPLE_SERIES_LOADED");
                activity.startActivity(intent);
                return;
            case 5:
                intent = new Intent(activity, (Class<?>) FavoritesActivity.class);
                activity.startActivity(intent);
                return;
            case 6:
                // Type 6 and the default branch behave the same.
                this.activity.finish();
                return;
            default:
                this.activity.finish();
                return;
        }
    }
}
