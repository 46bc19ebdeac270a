/*
 * Stand-in for the TwoWayGridView library's item click listener (TwoWayAdapterView.OnItemClickListener).
 */
package widget;

import com.jess.ui.TwoWayGridView;

public interface GridItemClickListener {
    void onItemClick(TwoWayGridView parent, int position);
}
