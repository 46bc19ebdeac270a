/*
 * Side-panel activity that lists screen aspect-ratio choices. onCreate pins the window to the left
 * edge at full height over a transparent background. It builds an ordered map of option keys to
 * readable strings and gives its entries to an OptionAdapter. Item clicks go to an
 * ItemClickHandler created with this activity and tag 8.
 */
package com.evroza.app.dialog.player;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.TextView;

import com.evroza.app.R;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map.Entry;

import app.listener.ItemClickHandler;

import app.player.ui.OptionAdapter;

import base.BaseActivity;

public class PlayerAspectRatioDialog extends BaseActivity {
    public static final int DEFAULT_INDEX = 0;

    public OptionAdapter adapter;

    @Override public final void onCreate(Bundle saved) {
        super.onCreate(saved);
        setContentView(R.layout.dialog_item_list);

        // Left gravity, x = 0 and MATCH_PARENT height turn the activity window into a full-height
        // panel on the left. The transparent background keeps the content underneath visible
        // around it.
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            params.gravity = Gravity.START | Gravity.CENTER_VERTICAL;
            params.x = 0;
            params.height = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(params);
            window.setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        }

        TextView txtTitle = findViewById(R.id.txtTitle);
        txtTitle.setText(getString(R.string.screen_ratio));

        // LinkedHashMap keeps insertion order, so the rows appear exactly in the order of the put
        // calls, with "full" first and "3_1" last.
        LinkedHashMap<String, String> options = new LinkedHashMap<>();
        options.put("full", "Full");
        options.put("original", "Original");
        options.put("5_4", "5:4");
        options.put("4_3", "4:3");
        options.put("3_2", "3:2");
        options.put("16_9", "16:9");
        options.put("21_9", "21:9");
        options.put("3_1", "3:1");

        ArrayList<Entry<String,String>> items = new ArrayList<>(options.entrySet());
        // The same entry list is passed as both adapter lists, together with the argument 0.
        adapter = new OptionAdapter(this, items, items, 0);

        ListView playerOptionList = findViewById(R.id.lstOptions);
        playerOptionList.setOnItemClickListener(new ItemClickHandler(this, 8));

        playerOptionList.setAdapter(adapter);
    }



}
