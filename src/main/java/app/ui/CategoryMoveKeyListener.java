package app.ui;

import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.evroza.app.R;

import settings.CategoryHideFragment;

/**
 * Keys on the move button of a category row. While the row is marked for moving (its name is
 * activated by a click on the button), up and down move the row one place in the list; otherwise
 * the keys move the focus as usual. Mode 0 is the only one.
 */
public final class CategoryMoveKeyListener implements View.OnKeyListener {
    public final CategoryHideFragment fragment;

    public CategoryMoveKeyListener(int mode, CategoryHideFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onKey(View view, int keyCode, KeyEvent event) {
        if (keyCode != KeyEvent.KEYCODE_DPAD_UP && keyCode != KeyEvent.KEYCODE_DPAD_DOWN) {
            return false;
        }
        View row = rowOf(fragment, view);
        if (!row.findViewById(R.id.txtName).isActivated()) {
            return false;
        }
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            ViewGroup container = fragment.categoryContainer;
            int from = container.indexOfChild(row);
            int to = keyCode == KeyEvent.KEYCODE_DPAD_UP ? from - 1 : from + 1;
            if (to >= 0 && to < container.getChildCount()) {
                container.removeViewAt(from);
                container.addView(row, to);
                view.requestFocus();
            }
        }
        return true;
    }

    /** The row of the category list that holds view. */
    static View rowOf(CategoryHideFragment fragment, View view) {
        View row = view;
        ViewParent parent = row.getParent();
        while (parent != fragment.categoryContainer) {
            row = (View) parent;
            parent = row.getParent();
        }
        return row;
    }
}
