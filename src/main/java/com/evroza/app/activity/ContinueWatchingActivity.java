/*
 * Lists continue-watching streams for the category type in the CATEGORY_TYPE extra, with live,
 * movies and series tabs and a clear button. onCreate binds the views, then selectCategoryTab
 * clicks the matching tab so that tab's listener does the loading. clearHistory sends a server
 * request whose reply reaches ContinueWatchingCallback with code 3.
 */
package com.evroza.app.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.GridView;

import adapter.StreamListAdapter;

import com.evroza.app.App;
import com.evroza.app.R;
import com.garmenix.lib.api.ApiClient;
import com.garmenix.lib.api.RetrofitCallback;

import iptv.library.ServerConfig;

import app.listener.BaseDetailActivity;
import app.listener.ContinueWatchingCallback;
import app.listener.ContinueWatchingClickListener;
import app.listener.ItemClickHandler;
import app.listener.GridSelectionListener;
import app.listener.ViewRunnable;

public class ContinueWatchingActivity extends BaseDetailActivity {
    public static final int requestCode = 0;
    public String categoryType = "";
    public View emptyLayout;
    public StreamListAdapter adapter;
    public GridView streamGrid;
    public View liveButton;
    public View moviesButton;
    public View seriesButton;

    @Override
    public final String getScreenTitle() {
        return "Continue Watching";
    }

    public final void updateEmptyState() {
        // A null adapter counts as empty, so the empty layout shows before any data arrives.
        if (adapter == null || adapter.getCount() == 0) {
            emptyLayout.setVisibility(View.VISIBLE);
            streamGrid.setVisibility(View.GONE);
        } else {
            emptyLayout.setVisibility(View.GONE);
            streamGrid.setVisibility(View.VISIBLE);
        }
    }

    public final void clearHistory(String streamType) {
        ServerConfig serverConfig = App.instance.getCurrentServer();
        // Both a current server and its id are needed; otherwise no request is sent and loading is
        // not turned on.
        if (serverConfig == null || serverConfig.id == null) {
            showMessage("please select a server");
            return;
        }
        setLoading(true);
        ApiClient apiClient = App.instance.getApiClient();
        ContinueWatchingCallback callback = new ContinueWatchingCallback(this, 3);
        // The request carries the server id, the fixed value ALL and the stream type, and its
        // reply goes through RetrofitCallback with code 4.
        apiClient.service.clearHistory(serverConfig.id, "ALL", streamType).enqueue(new RetrofitCallback(apiClient, callback, 4));
    }

    public final void selectCategoryTab() {
        String type = categoryType;
        // 65535 marks no match and falls through to the default branch.
        char tab = 65535;
        switch (type.hashCode()) {
            // Each hash case is confirmed with equals, so another string with the same hash stays
            // unmatched. Example: CATEGORY_TYPE_SERIES sets 1 and clicks the series tab.
            case -974071257:
                if (type.equals("CATEGORY_TYPE_MOVIES")) {
                    tab = 0;
                    break;
                }
                break;
            case -811650725:
                if (type.equals("CATEGORY_TYPE_SERIES")) {
                    tab = 1;
                    break;
                }
                break;
            case 280514768:
                // The live case leaves tab unchanged, so live and any unknown type both reach the
                // default and select live.
                type.equals("CATEGORY_TYPE_LIVE");
                break;
        }
        switch (tab) {
            case 0:
                moviesButton.performClick();
                moviesButton.postDelayed(new ViewRunnable(moviesButton, 0), 500);
                return;
            case 1:
                seriesButton.performClick();
                seriesButton.postDelayed(new ViewRunnable(seriesButton, 0), 500);
                return;
            default:
                liveButton.performClick();
                liveButton.postDelayed(new ViewRunnable(liveButton, 0), 500);
                return;
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        String type = getIntent().getStringExtra("CATEGORY_TYPE");
        categoryType = type;
        // A null or blank type closes the screen before the layout is set, so no view field is
        // bound.
        if (type == null || type.trim().isEmpty()) {
            finish();
            return;
        }
        setContentView(R.layout.activity_fav_and_his);
        emptyLayout = findViewById(R.id.layoutEmpty);
        streamGrid = findViewById(R.id.gridStreams);
        streamGrid.setOnItemSelectedListener(new GridSelectionListener(0, this));
        streamGrid.setOnItemClickListener(new ItemClickHandler(this, 1));
        findViewById(R.id.btnClear).setOnClickListener(new ContinueWatchingClickListener(this, 0));
        liveButton = findViewById(R.id.btnLive);
        liveButton.setOnClickListener(new ContinueWatchingClickListener(this, 1));
        moviesButton = findViewById(R.id.btnMovies);
        moviesButton.setOnClickListener(new ContinueWatchingClickListener(this, 2));
        seriesButton = findViewById(R.id.btnSeries);
        seriesButton.setOnClickListener(new ContinueWatchingClickListener(this, 3));
        // Called last because it clicks the buttons bound just above.
        selectCategoryTab();
    }
}
