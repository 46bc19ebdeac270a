/*
 * Side-panel activity that offers eight playback-speed choices. onCreate places the window like
 * the other player option dialogs and passes the speed strings to an OptionAdapter, as both lists
 * and with the argument 1. Taps go to an ItemClickHandler with tag 10.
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

import app.listener.ItemClickHandler;

import app.player.ui.OptionAdapter;

import base.BaseActivity;

public class PlayerPlaybackSpeedDialog extends BaseActivity {

    public OptionAdapter speedAdapter;

    @Override public final void onCreate(Bundle saved) {
        super.onCreate(saved);
        setContentView(R.layout.dialog_item_list);

        // Left gravity, full height and a transparent background make the window a side panel over
        // the player.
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
        txtTitle.setText("Playback Speed");

        // The values are stored as strings in ascending order. The third entry is the word
        // "Normal" rather than a number, so not every entry parses as a decimal.
        ArrayList<String> values = new ArrayList<>();
        values.add("0.25");
        values.add("0.5");
        values.add("Normal");
        values.add("1.25");
        values.add("1.5");
        values.add("2.0");
        values.add("2.5");
        values.add("3.0");

        speedAdapter = new OptionAdapter(this, values, values, 1);

        ListView speedOptionList = findViewById(R.id.lstOptions);
        speedOptionList.setOnItemClickListener(new ItemClickHandler(this, 10));

        speedOptionList.setAdapter(speedAdapter);
    }


}
