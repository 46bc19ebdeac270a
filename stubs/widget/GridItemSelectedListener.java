/*
 * Stand-in for the TwoWayGridView library's item selection listener
 * (TwoWayAdapterView.OnItemSelectedListener).
 */
package widget;

import com.jess.ui.TwoWayGridView;

public interface GridItemSelectedListener {
    void onItemSelected(TwoWayGridView parent, int position);

    void onNothingSelected(TwoWayGridView parent);
}
