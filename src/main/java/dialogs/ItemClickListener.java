package dialogs;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.evroza.app.dialog.ItemListDialog;

/**
 * A row of the item list dialog was picked: the dialog returns RESULT_OK with the row's key as
 * SELECTED_KEY and its own TAG, then closes.
 */
public final class ItemClickListener implements AdapterView.OnItemClickListener {
    public final ItemListDialog dialog;
    public final String[] keys;

    public ItemClickListener(ItemListDialog dialog, String[] keys, String[] values) {
        this.dialog = dialog;
        this.keys = keys;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent data = new Intent();
        data.putExtra("SELECTED_KEY", keys[position]);
        data.putExtra("TAG", dialog.tag);
        dialog.setResult(Activity.RESULT_OK, data);
        dialog.finish();
    }
}
