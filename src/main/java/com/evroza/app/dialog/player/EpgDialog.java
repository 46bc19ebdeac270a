/*
 * Loads and lists the programme guide for one stream. onCreate checks the STREAM_ID and
 * STREAM_NAME extras and binds an EpgListAdapter that starts empty. It then shows loading and
 * sends a getEpg request with the username and password stored in the session's ServerConfig. The
 * response goes to an XtreamCallback that wraps a DialogActivityCallback holding this activity.
 */
package com.evroza.app.dialog.player;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.evroza.app.App;
import com.evroza.app.R;

import app.listener.DialogActivityCallback;

import adapter.EpgListAdapter;

import java.util.ArrayList;

import iptv.library.ServerConfig;

import api.XtreamCallback;
import session.ServerSession;

import base.BaseActivity;

public class EpgDialog extends BaseActivity {

    public ListView epgList;
    public EpgListAdapter adapter;

    public String streamId;

    @Override public final void onCreate(Bundle saved) {
        super.onCreate(saved);
        streamId = getIntent().getStringExtra("STREAM_ID");
        // trim() makes a whitespace-only id count as blank, the same as null or empty.
        if (streamId==null || streamId.trim().isEmpty()) finish();

        String streamName = getIntent().getStringExtra("STREAM_NAME");
        if (streamName==null || streamName.trim().isEmpty()) finish();

        setContentView(R.layout.dialog_player_epg);
        TextView txtTitle = findViewById(R.id.txtTitle);
        txtTitle.setText(getString(R.string.tv_guide_1));

        epgList = findViewById(R.id.listEpg);

        // The list starts empty, so the dialog shows no rows until guide data arrives.
        if (adapter == null) adapter = new EpgListAdapter(this, new ArrayList<>());
        epgList.setAdapter(adapter);

        View btnClose = findViewById(R.id.btnClose);
        btnClose.setOnClickListener(view -> finish());

        setLoading(true);
        ServerSession streamService = App.instance.getStreamService();
        DialogActivityCallback callback = new DialogActivityCallback(this, 2);
        ServerConfig config = streamService.serverConfig;
        // The last getEpg argument is passed as null. The result goes to the XtreamCallback, which
        // is given the session, the dialog callback and the tag 2.
        streamService.api.getEpg(config.username, config.password, streamId, null)
                .enqueue(new XtreamCallback(streamService, callback, 2));
    }


}
