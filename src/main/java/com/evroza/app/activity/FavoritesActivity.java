/*
 * Shows favorite streams in the same layout as the history screen, with movies, series and live
 * tabs wired to FavoritesClickListener codes 0, 1 and 2, while the clear button gets a listener
 * that does nothing. It always opens on the live tab by clicking it, then runs a ViewRunnable with
 * code 0 on that button 500 ms later.
 */
package com.evroza.app.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.GridView;

import adapter.StreamListAdapter;

import com.evroza.app.R;

import app.listener.BaseDetailActivity;
import app.listener.FavoritesClickListener;
import app.listener.ItemClickHandler;
import app.listener.NoOpClickListener;
import app.listener.GridSelectionListener;
import app.listener.ViewRunnable;

public class FavoritesActivity extends BaseDetailActivity {
    public static final int requestCode = 0;
    public StreamListAdapter adapter;
    public View emptyLayout;
    public GridView streamGrid;

    @Override
    public final String getScreenTitle() {
        return getString(R.string.favorites);
    }

    public final void updateEmptyState() {
        // A null adapter counts as empty, so the empty layout shows until a tab loads data.
        if (adapter == null || adapter.getCount() == 0) {
            emptyLayout.setVisibility(View.VISIBLE);
            streamGrid.setVisibility(View.GONE);
        } else {
            emptyLayout.setVisibility(View.GONE);
            streamGrid.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_fav_and_his);
        emptyLayout = findViewById(R.id.layoutEmpty);
        streamGrid = findViewById(R.id.gridStreams);
        streamGrid.setOnItemSelectedListener(new GridSelectionListener(1, this));
        streamGrid.setOnItemClickListener(new ItemClickHandler(this, 2));
        findViewById(R.id.btnClear).setOnClickListener(new NoOpClickListener());
        findViewById(R.id.btnMovies).setOnClickListener(new FavoritesClickListener(this, 0));
        findViewById(R.id.btnSeries).setOnClickListener(new FavoritesClickListener(this, 1));
        View liveButton = findViewById(R.id.btnLive);
        liveButton.setOnClickListener(new FavoritesClickListener(this, 2));
        // Clicking runs the live tab's listener, so the first load comes from
        // FavoritesClickListener code 2.
        liveButton.performClick();
        liveButton.postDelayed(new ViewRunnable(liveButton, 0), 500);
    }
}
