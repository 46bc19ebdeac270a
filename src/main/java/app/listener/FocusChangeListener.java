/*
 * Reacts to focus changes in one of three ways, chosen by type, and casts target to the class that
 * type expects. Types 0 and 1 handle a list or a grid. On gaining focus they replay the current
 * selection through the view's own item-selected listener; on losing focus they set the adapter's
 * selected position to -1. Type 2 tells a NumberSelectorView that it lost focus, and any other
 * type does nothing.
 */
package app.listener;

import android.view.View;

import com.evroza.app.activity.SettingsActivity;
import com.calroria.numberselectorview.NumberSelectorView;

import adapter.SortedAdapter;

public final class FocusChangeListener implements View.OnFocusChangeListener {
    public final int type;
    public final Object target;

    public FocusChangeListener(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        int type = this.type;
        Object target = this.target;
        switch (type) {
            case 0:
                // Target must be a BaseListActivity for type 0; any other object throws
                // ClassCastException.
                BaseListActivity baseListActivity = (BaseListActivity) target;
                if (hasFocus) {
                    // re-dispatch the current selection when the list regains focus
                    int selectedItemPosition = baseListActivity.listView.getSelectedItemPosition();
                    // The selected position is passed as both position and id. A list with no
                    // item-selected listener makes this throw NullPointerException.
                    baseListActivity.listView.getOnItemSelectedListener().onItemSelected(baseListActivity.listView, view, selectedItemPosition, selectedItemPosition);
                    return;
                } else {
                    ((SortedAdapter) baseListActivity.listView.getAdapter()).setSelectedPosition(-1);
                    return;
                }
            case 1:
                SettingsActivity settingsActivity = (SettingsActivity) target;
                if (hasFocus) {
                    int sectionPosition = settingsActivity.sectionsGrid.getSelectedItemPosition();
                    // This onItemSelected takes only the grid and the position, unlike the
                    // four-argument call for type 0.
                    settingsActivity.sectionsGrid.getOnItemSelectedListener().onItemSelected(settingsActivity.sectionsGrid, sectionPosition);
                    return;
                }
                settingsActivity.sectionsAdapter.setSelectedPosition(-1);
                return;
            case 2:
                NumberSelectorView numberSelectorView = (NumberSelectorView) target;
                if (!hasFocus) {
                    numberSelectorView.onFocusLost();
                    return;
                } else {
                    // Gaining focus takes no action here beyond a null check on the selector.
                    numberSelectorView.getClass();
                    return;
                }
        }
    }
}
