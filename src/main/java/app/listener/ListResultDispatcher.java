/*
 * Routes a loaded list to one of two screens by type. Type 0 casts the activity to
 * FavoritesActivity and installs the list as its favorites grid with a new adapter. Any other type
 * hands the list to LiveStreamsActivity.showStreams.
 */
package app.listener;

import com.evroza.app.activity.FavoritesActivity;
import com.evroza.app.activity.LiveStreamsActivity;

import java.util.ArrayList;
import java.util.List;

import adapter.StreamListAdapter;
import callback.ListResultCallback;

public final class ListResultDispatcher implements ListResultCallback {

    public final int type;
    /**
     * Held as BaseDetailActivity so one class can serve both screens. The cast in onResult must
     * match the type passed in, or it throws ClassCastException.
     */
    public final BaseDetailActivity activity;

    public ListResultDispatcher(BaseDetailActivity activity, int type) {

        this.activity = activity;
        this.type = type;

    }

    @Override
    public final void onResult(List list) {

        switch (type) {
            case 0:
                FavoritesActivity favoritesActivity = (FavoritesActivity) activity;
                ArrayList favoritesList = new ArrayList(list);
                StreamListAdapter streamListAdapter = new StreamListAdapter(favoritesActivity, favoritesList, 1);
                favoritesActivity.adapter = streamListAdapter;
                favoritesActivity.streamGrid.setAdapter(streamListAdapter);
                favoritesActivity.updateEmptyState();
                break;
            default:
                LiveStreamsActivity.showStreams((LiveStreamsActivity) activity, list);
                break;
        }

    }
}
