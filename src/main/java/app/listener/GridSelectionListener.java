/*
 * Mirrors a grid's selection into that screen's SortedAdapter: a selected item passes its position
 * to setSelectedPosition, and losing the selection passes -1. The adapter field is read from
 * target on every event rather than stored, so an adapter assigned after the listener is attached
 * is still reached.
 */
package app.listener;

import android.view.View;
import android.widget.AdapterView;

import com.evroza.app.activity.ContinueWatchingActivity;
import com.evroza.app.activity.FavoritesActivity;
import com.evroza.app.activity.GeneralVodActivity;

import adapter.SortedAdapter;

/**
 * The kind decides how target is cast: 0 ContinueWatchingActivity, 1 FavoritesActivity, 2
 * GeneralVodActivity. A target of another type throws ClassCastException on the
 * first event.
 */
public final class GridSelectionListener implements AdapterView.OnItemSelectedListener {
    public final int kind;
    public final Object target;

    public GridSelectionListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;

    }

    @Override
    public final void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {

        // Kinds outside 0 to 2 match no case, and the event is ignored.
        switch (kind) {
            case 0:
                // The adapter may not be set yet; then the position is dropped.
                SortedAdapter watchingAdapter = ((ContinueWatchingActivity) target).adapter;
                if (watchingAdapter != null)
                    watchingAdapter.setSelectedPosition(pos);
                break;
            case 1:
                SortedAdapter favoritesAdapter = ((FavoritesActivity) target).adapter;
                if (favoritesAdapter != null)
                    favoritesAdapter.setSelectedPosition(pos);
                break;
            // Kind 2 has no null check, so streamAdapter must already be set when the grid first
            // reports a selection, or this throws NullPointerException.
            case 2:
                ((GeneralVodActivity) target).streamAdapter.setSelectedPosition(pos);
                break;
        }

    }

    /**
     * The cases follow onItemSelected one for one, including the null checks for kinds 0 and 1.
     */
    @Override
    public final void onNothingSelected(AdapterView<?> parent) {
        switch (kind) {
            case 0:
                SortedAdapter watchingAdapter = ((ContinueWatchingActivity) target).adapter;
                if (watchingAdapter != null)
                    watchingAdapter.setSelectedPosition(-1);
                break;
            case 1:
                SortedAdapter favoritesAdapter = ((FavoritesActivity) target).adapter;
                if (favoritesAdapter != null)
                    favoritesAdapter.setSelectedPosition(-1);
                break;
            case 2:
                ((GeneralVodActivity) target).streamAdapter.setSelectedPosition(-1);
                break;
        }

    }
}
