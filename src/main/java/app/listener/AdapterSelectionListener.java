/*
 * Passes the selected row position to the list's adapter, which must be a SortedAdapter, so that
 * the adapter can track which row is selected.
 */
package app.listener;

import android.view.View;
import android.widget.AdapterView;

import adapter.SortedAdapter;

public final class AdapterSelectionListener
        implements AdapterView.OnItemSelectedListener {

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

        ((SortedAdapter) parent.getAdapter())
                .setSelectedPosition(position);
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
        // no-op
    }
}
