package widget;

import adapter.SortedAdapter;

import com.jess.ui.TwoWayGridView;

/**
 * Selection listener of the playlist home's history grid (mode 11, the only mode constructed):
 * the grid's adapter highlights the selected item, and clears the highlight when nothing is
 * selected.
 */
public final class ItemSelectedListener implements TwoWayGridView.OnItemSelectedListener {
    public final int mode;

    public ItemSelectedListener(int mode) {
        this.mode = mode;
    }

    @Override
    public void onItemSelected(TwoWayGridView parent, int position) {
        ((SortedAdapter) parent.getAdapter()).setSelectedPosition(position);
    }

    @Override
    public void onNothingSelected(TwoWayGridView parent) {
        ((SortedAdapter) parent.getAdapter()).setSelectedPosition(-1);
    }
}
