/*
 * Shows a finished favorites list in whichever screen started the load. The activity field is cast
 * to the type the kind implies. Kinds 0 and 1 hand the list to a GeneralVodActivity, and any other
 * kind builds a fresh adapter for a FavoritesActivity grid.
 */
package app.listener;

import com.evroza.app.activity.FavoritesActivity;
import com.evroza.app.activity.GeneralVodActivity;

import adapter.StreamListAdapter;
import callback.ListResultCallback;

import java.util.ArrayList;
import java.util.List;

public final class FavoritesResultCallback implements ListResultCallback {
    public final int kind;
    public final BaseDetailActivity activity;

    public FavoritesResultCallback(BaseDetailActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onResult(List list) {
        switch (this.kind) {
            case 0:
                GeneralVodActivity.showStreams((GeneralVodActivity) activity, list);
                return;
            case 1:
                GeneralVodActivity.showStreams((GeneralVodActivity) activity, list);
                return;
            default:
                FavoritesActivity favoritesActivity = (FavoritesActivity) activity;

                // The list is copied into a new ArrayList, so the adapter never holds the caller's
                // list object.
                StreamListAdapter favoriteGridAdapter = new StreamListAdapter(favoritesActivity, new ArrayList(list), 1);
                favoritesActivity.adapter = favoriteGridAdapter;
                favoritesActivity.streamGrid.setAdapter(favoriteGridAdapter);
                favoritesActivity.updateEmptyState();
                return;
        }
    }
}
