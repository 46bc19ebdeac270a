/*
 * Shows a loaded favorites list on the favorites grid. It wraps the list in a new
 * StreamListAdapter with third argument 1, stores that adapter on the activity and refreshes the
 * empty state.
 */
package app.listener;

import com.evroza.app.activity.FavoritesActivity;

import java.util.ArrayList;
import java.util.List;

import adapter.StreamListAdapter;
import callback.ListResultCallback;

public final class FavoritesListResultCallback implements ListResultCallback {


    public final FavoritesActivity activity;

    public FavoritesListResultCallback(FavoritesActivity activity){
        this.activity = activity;
    }

    @Override
    public final void onResult(List list) {
        // Copying into a new ArrayList gives the adapter its own list instead of the caller's.
        ArrayList favoritesList = new ArrayList(list);

        StreamListAdapter streamAdapter = new StreamListAdapter(activity,favoritesList,1);
        activity.adapter =  streamAdapter;
        activity.streamGrid.setAdapter(streamAdapter);
        activity.updateEmptyState();

    }
}
