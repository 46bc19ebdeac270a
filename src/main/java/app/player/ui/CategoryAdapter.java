/*
 * Feeds a ListView from one of two owner dialogs: in mode 0 it shows the category list held by a
 * PlayerChannelBrowserDialog, otherwise the season keys of a PlayerSeasonBrowserDialog. It keeps
 * no data of its own and reads the owner's list on every call, so a changed list shows once the
 * list view asks again. Both modes share the item_category_2 row layout, and only season rows get
 * a click listener.
 */
package app.player.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evroza.app.R;
import com.evroza.app.dialog.player.PlayerChannelBrowserDialog;
import com.evroza.app.dialog.player.PlayerSeasonBrowserDialog;
import com.calroria.xtream.api.model.BaseCategory;

import app.ui.MultiClickListener;
import androidx.appcompat.app.AppCompatActivity;

/**
 * BaseAdapter that renders a list of categories or seasons using
 * a shared layout (R.layout.item_category_2).
 * mode 0: channel categories from PlayerChannelBrowserDialog
 * other modes: season keys from PlayerSeasonBrowserDialog (with click listener)
 */
public final class CategoryAdapter extends BaseAdapter {
    /**
     * Must be the dialog type the mode expects; every method casts it, so a mismatch throws
     * ClassCastException.
     */
    public final AppCompatActivity owner;
    public final int mode;

    public CategoryAdapter(AppCompatActivity owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public int getCount() {
        switch (mode) {
            case 0: {
                PlayerChannelBrowserDialog channelBrowser = (PlayerChannelBrowserDialog) owner;
                // A list that is not loaded yet counts as empty, so the view shows no rows instead
                // of failing.
                if (channelBrowser.categories == null) return 0;
                return channelBrowser.categories.size();
            }
            default: {
                PlayerSeasonBrowserDialog seasonBrowser = (PlayerSeasonBrowserDialog) owner;
                if (seasonBrowser.seasonKeys == null) return 0;
                return seasonBrowser.seasonKeys.size();
            }
        }
    }

    @Override
    public Object getItem(int position) {
        switch (mode) {
            case 0: {
                PlayerChannelBrowserDialog channelBrowser = (PlayerChannelBrowserDialog) owner;
                return channelBrowser.categories.get(position);
            }
            default: {
                PlayerSeasonBrowserDialog seasonBrowser = (PlayerSeasonBrowserDialog) owner;
                return seasonBrowser.seasonKeys.get(position);
            }
        }
    }

    @Override
    public long getItemId(int position) {
        switch (mode) {
            case 0: {
                // Ids are plain positions, so they are not stable when the list changes.
                return position;
            }
            default: {
                return position;
            }
        }
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        switch (mode) {
            case 0: {
                PlayerChannelBrowserDialog channelBrowser = (PlayerChannelBrowserDialog) owner;
                View view = convertView;
                // A new row is inflated only when there is no recycled view to reuse.
                if (view == null) {
                    LayoutInflater inflater = LayoutInflater.from(channelBrowser);
                    view = inflater.inflate(R.layout.item_category_2, parent, false);
                }
                TextView name = (TextView) view.findViewById(R.id.txtName);
                // In mode 0, the items in categories must be BaseCategory instances, or this cast
                // throws.
                BaseCategory category = (BaseCategory) channelBrowser.categories.get(position);
                name.setText(category.getCategoryName());
                return view;
            }
            default: {
                PlayerSeasonBrowserDialog seasonBrowser = (PlayerSeasonBrowserDialog) owner;
                View view = convertView;
                if (view == null) {
                    LayoutInflater inflater = LayoutInflater.from(seasonBrowser);
                    view = inflater.inflate(R.layout.item_category_2, parent, false);
                }
                TextView name = (TextView) view.findViewById(R.id.txtName);
                // Items in seasonKeys must be Strings, or this cast throws.
                String seasonKey = (String) seasonBrowser.seasonKeys.get(position);
                // Keys are shown as given, so the key "2" becomes "Season 2".
                name.setText("Season " + seasonKey);
                // Each bind sets a new listener that carries this row's key; a view has one click
                // listener, so a recycled row drops the listener from its earlier position.
                name.setOnClickListener(new MultiClickListener(this, seasonKey, 4));
                return view;
            }
        }
    }
}
