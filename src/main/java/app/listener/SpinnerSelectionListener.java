package app.listener;

import android.view.View;
import android.widget.AdapterView;

import com.evroza.app.activity.ContinueWatchingActivity;
import com.evroza.app.activity.FavoritesActivity;
import com.evroza.app.activity.GeneralVodActivity;

import adapter.SortedAdapter;
import n.d2_2;
import n.r1_2;

/**
 * The index decides how target is cast: 0 ContinueWatchingActivity, 1 FavoritesActivity, 2
 * GeneralVodActivity, otherwise d2_2. A target of another type throws ClassCastException on the
 * first event.
 */
public final class SpinnerSelectionListener implements AdapterView.OnItemSelectedListener {
    public final int index;
    public final Object target;

    public SpinnerSelectionListener(int type, Object target0) {
        index = type;
        target = target0;

    }

    @Override
    public final void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {

        switch (index) {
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
            case 2:
                ((GeneralVodActivity) target).adapter2.setSelectedPosition(pos);
                break;
            default:
                // Position -1 is ignored. For any other position, v's list selection is un-hidden
                // when v is set.
                if (pos != -1) {
                    r1_2 display = ((d2_2) target).v;
                    if (display != null) {
                        display.setListSelectionHidden(false);

                    }
                }
                break;
        }

    }

    @Override
    public final void onNothingSelected(AdapterView<?> parent) {
        switch (index) {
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
                ((GeneralVodActivity) target).adapter2.setSelectedPosition(-1);
                break;
            // A d2_2 target ignores a cleared selection.
            default:
                break;
        }

    }
}
