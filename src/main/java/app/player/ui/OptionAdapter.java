/*
 * Renders option rows in item_list_option, showing the value of each Map.Entry in mode 0 and each
 * String as it is otherwise.
 */
package app.player.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.evroza.app.R;

import java.util.ArrayList;
import java.util.Map;

import base.BaseActivity;

/**
 * Reusable list adapter that renders a key-value pair or a single string
 * in the standard option row layout.
 * mode 0: Map.Entry items, showing the entry value
 * other modes: simple String items
 */
public final class OptionAdapter extends ArrayAdapter {

    public final java.util.ArrayList items;
    public final int mode;

    /**
     * Two lists are taken: items goes to ArrayAdapter and backs getItem, while data is kept in the
     * field and decides getCount, so data must not be longer than items or getView asks for a
     * position that does not exist.
     */
    public OptionAdapter(BaseActivity context, java.util.ArrayList items, java.util.ArrayList data, int mode) {
        // Resource id 0 is passed because getView inflates its own row layout.
        super(context, 0, items);
        this.mode = mode;
        this.items = data;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        switch (mode) {
            case 0: {
                View view = convertView;
                if (view == null) {
                    Context ctx = getContext();
                    LayoutInflater inflater = LayoutInflater.from(ctx);
                    view = inflater.inflate(R.layout.item_list_option, parent, false);
                }
                Map.Entry entry = (Map.Entry) getItem(position);
                TextView optionName = view.findViewById(R.id.txtOption);
                // Only the entry's value is shown, and it must be a CharSequence; the key is not
                // displayed.
                CharSequence label = (CharSequence) entry.getValue();
                optionName.setText(label);
                return view;
            }
            default: {
                View view = convertView;
                if (view == null) {
                    Context ctx = getContext();
                    LayoutInflater inflater = LayoutInflater.from(ctx);
                    view = inflater.inflate(R.layout.item_list_option, parent, false);
                }
                // Items in this mode must be Strings, or the cast throws.
                String name = (String) getItem(position);
                TextView optionName = view.findViewById(R.id.txtOption);
                optionName.setText(name);
                return view;
            }
        }
    }

    @Override
    public int getCount() {
        switch (mode) {
            case 0:
                // Counts the data list, not the list given to ArrayAdapter.
                return items.size();
            default:
                return items.size();
        }
    }
}
