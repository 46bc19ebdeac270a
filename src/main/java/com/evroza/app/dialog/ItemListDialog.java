/*
 * Shows a captioned list of choices as its own activity. newIntent flattens an ordered map into
 * two parallel string arrays of keys and values and stores them as extras. onCreate reads the
 * arrays back, shows the list, and hands both arrays to ItemClickListener. The TAG extra is kept
 * in the public tag field.
 */
package com.evroza.app.dialog;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.activity.EdgeToEdge;

import com.evroza.app.App;
import com.evroza.app.R;

import app.listener.DispatchListener;

import dialogs.ItemClickListener;
import dialogs.ItemListAdapter;

import java.util.LinkedHashMap;

import androidx.core.view.ViewCompat;

import base.BaseActivity;

public class ItemListDialog extends BaseActivity {
    public static final int INITIAL_STATE = 0;

    public ItemListAdapter adapter;

    public String tag;

    public static Intent newIntent(String tag, String caption, LinkedHashMap items) {

        Intent intent = new Intent(App.instance, ItemListDialog.class);

        intent.putExtra("TAG", tag);
        intent.putExtra("CAPTION", caption);
        // Every key and value must be a String, because toArray(new String[0]) throws
        // ArrayStoreException otherwise. A LinkedHashMap iterates in insertion order, so index i
        // of both arrays comes from the same entry. For example, {"a"="A", "b"="B"} gives keys [a,
        // b] and values [A, B].
        intent.putExtra("LIST_KEYS", (String[]) items.keySet().toArray(new String[0]));
        intent.putExtra("LIST_VALUES", (String[]) items.values().toArray(new String[0]));

        return intent;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        EdgeToEdge.enable(this);

        setContentView(R.layout.dialog_item_list);

        View mainView = findViewById(R.id.main);
        DispatchListener insetsListener = new DispatchListener(8);
        ViewCompat.setOnApplyWindowInsetsListener(mainView, insetsListener);

        TextView captionText = findViewById(R.id.txtTitle);
        captionText.setText(getIntent().getStringExtra("CAPTION"));

        tag = getIntent().getStringExtra("TAG");

        // These arrays are null if the activity was started without the extras that newIntent puts
        // in.
        String[] keys = getIntent().getStringArrayExtra("LIST_KEYS");
        String[] values = getIntent().getStringArrayExtra("LIST_VALUES");

        adapter = new ItemListAdapter(this, values, values);

        ListView list = findViewById(R.id.lstOptions);
        list.setOnItemClickListener(new ItemClickListener(this, keys, values));
        list.setAdapter(adapter);
    }
}
