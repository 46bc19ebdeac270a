/*
 * Supplies the item list dialog's list with rows inflated from item_list_option, reusing recycled
 * views and putting each label into txtOption; position is the row's id and its index into labels.
 */
package dialogs;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evroza.app.R;

/**
 * Rows of the item list dialog: one row per label, in order.
 */
public final class ItemListAdapter extends BaseAdapter {
    public final Context context;
    public final String[] labels;

    /** keys are the rows' result keys; only the labels are shown. */
    public ItemListAdapter(Context context, String[] keys, String[] labels) {
        this.context = context;
        this.labels = labels;
    }

    @Override
    public int getCount() {
        // A null labels array gives an empty list, so the list never asks getItem or getView for a
        // row.
        return labels == null ? 0 : labels.length;
    }

    @Override
    public Object getItem(int position) {
        return labels[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // convertView is a row that scrolled away and is handed back for reuse, so a new one is
        // inflated only when it is null.
        View view = convertView;
        if (view == null) {
            // Passing parent with attachToRoot false gives the row the list's layout params while
            // leaving the adding to the list itself.
            view = LayoutInflater.from(context).inflate(R.layout.item_list_option, parent, false);
        }
        ((TextView) view.findViewById(R.id.txtOption)).setText(labels[position]);
        return view;
    }
}
