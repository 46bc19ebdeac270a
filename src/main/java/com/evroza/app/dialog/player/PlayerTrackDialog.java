/*
 * Side-panel activity that lists tracks supplied by the caller. launch packs a title and the track
 * list into an intent, and onCreate reads both back. It binds the tracks to a TrackAdapter, and
 * taps go to an ItemClickHandler with tag 12.
 */
package com.evroza.app.dialog.player;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.TextView;

import com.evroza.app.R;

import app.listener.ItemClickHandler;

import track.TrackAdapter;

import java.util.ArrayList;

import base.BaseActivity;

public class PlayerTrackDialog extends BaseActivity {

    public TrackAdapter trackAdapter;
    public ArrayList tracks;

    public static void launch(Context context, String title, ArrayList tracks) {
        Intent intent = new Intent(context, PlayerTrackDialog.class);
        // An ArrayList selects the Serializable overload of putExtra, so every element must be
        // Serializable when the extras are parceled for delivery.
        intent.putExtra("TRACKS", tracks);
        intent.putExtra("TITLE", title);
        // No FLAG_ACTIVITY_NEW_TASK is added, so context should be an Activity. Starting an
        // activity from another kind of context without that flag throws on recent Android
        // versions.
        context.startActivity(intent);
    }

    @Override public final void onCreate(Bundle saved) {
        super.onCreate(saved);
        setContentView(R.layout.dialog_item_list);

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
        // The title comes straight from the "TITLE" extra that launch sets.
        txtTitle.setText(getIntent().getStringExtra("TITLE"));

        // The extra is read back as a raw ArrayList, matching the type that launch stored.
        tracks = (ArrayList) getIntent().getSerializableExtra("TRACKS");
        // This activity is passed twice, once as context and once as a second collaborator of the
        // adapter.
        trackAdapter = new TrackAdapter(this, this, tracks);

        ListView playerTrackList = findViewById(R.id.lstOptions);
        playerTrackList.setOnItemClickListener(new ItemClickHandler(this, 12));

        playerTrackList.setAdapter(trackAdapter);
    }


}
