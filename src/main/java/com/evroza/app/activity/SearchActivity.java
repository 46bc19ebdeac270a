/*
 * Runs a text search over the app's stream repository and shows the hits in a grid. performSearch
 * first clears the grid and shows the empty layout. It then starts a SearchQueryTask through
 * StreamRepository with the lowercased query, passing a SearchResultCallback whose index depends
 * on searchType. bindGridAdapter and updateEmptyState are static helpers that take the activity
 * explicitly and act on its resultGrid, resultAdapter and emptyLayout. Clicking a result records
 * its category and id on the shared App instance, then opens a screen chosen by the result's
 * class.
 */
package com.evroza.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;

import com.evroza.app.App;
import com.evroza.app.R;
import com.calroria.xtream.api.model.IBaseStream;
import com.calroria.xtream.api.model.SimpleLiveStream;
import com.calroria.xtream.api.model.SimpleSeries;
import com.calroria.xtream.api.model.SimpleVodStream;

import app.listener.BaseDetailActivity;
import app.listener.ItemClickHandler;
import app.listener.SearchEditorActionListener;
import app.listener.SearchResultCallback;
import app.listener.SearchTypeClickListener;
import app.listener.InputTextWatcher;

import adapter.SortedAdapter;
import adapter.StreamListAdapter;

import java.util.ArrayList;
import java.util.List;

import com.jess.ui.TwoWayGridView;


import iptv.library.SearchQueryTask;
import iptv.library.StreamRepository;

public class SearchActivity extends BaseDetailActivity  implements TwoWayGridView.OnItemClickListener {
    public static final int requestCode = 0;

    public static final int DEFAULT_INDEX = 0;

    public EditText searchText;
    public View emptyLayout;
    public GridView resultGrid;
    public StreamListAdapter resultAdapter;
    public Handler handler;
    public int searchType = 1;

    /**
     * Shows the grid only when an adapter exists and holds at least one item. A null adapter or a
     * count of zero shows the empty layout and hides the grid.
     */
    public static void updateEmptyState(SearchActivity activity) {
        SortedAdapter adapter = activity.resultAdapter;
        if (adapter != null && adapter.getCount() > 0) {
            activity.emptyLayout.setVisibility(View.GONE);
            activity.resultGrid.setVisibility(View.VISIBLE);
        } else {
            activity.emptyLayout.setVisibility(View.VISIBLE);
            activity.resultGrid.setVisibility(View.GONE);
        }
    }

    /**
     * Sets the column count before attaching the adapter. The ArrayList copy constructor gives the
     * adapter its own list, so later changes to the caller's list do not reach it. resultAdapter
     * is replaced, so a following updateEmptyState judges the new results.
     */
    public static void bindGridAdapter(SearchActivity activity, List streams, int columns) {
        activity.resultGrid.setNumColumns(columns);
        ArrayList streamsCopy = new ArrayList<>(streams);

        StreamListAdapter adapter = activity.resultAdapter = new StreamListAdapter(activity, streamsCopy, 1);
        activity.resultGrid.setAdapter(adapter);
    }

    /**
     * Only turns the loading indicator off; the intent's contents are not read.
     */
    @Override
    public final void handleAllStreamsLoaded(Intent intent) {
        setLoading(false);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_2);

        findViewById(R.id.btnLive).setOnClickListener(new SearchTypeClickListener(this, 0));
        findViewById(R.id.btnMovies).setOnClickListener(new SearchTypeClickListener(this, 1));
        findViewById(R.id.btnSeries).setOnClickListener(new SearchTypeClickListener(this, 2));
        searchText = findViewById(R.id.txtSearch);
        emptyLayout = findViewById(R.id.layoutEmpty);
        resultGrid = findViewById(R.id.gridStreams);
        resultGrid.setOnItemClickListener(new ItemClickHandler(this, 6));
        searchText.addTextChangedListener(new InputTextWatcher(this, 0));
        searchText.setOnEditorActionListener(new SearchEditorActionListener(this, 0));

        // The loading indicator starts on only while the repository reports it is still
        // downloading.
        setLoading(App.instance.streamRepository().isDownloading());
    }

    public final void performSearch() {
        // The reset runs before the query checks, so a rejected query still leaves no stale
        // results on screen.
        resultGrid.setAdapter(null);
        resultAdapter = null;
        emptyLayout.setVisibility(View.VISIBLE);
        resultGrid.setVisibility(View.GONE);

        String query = searchText.getText().toString();
        if(query == null || query.trim().isEmpty()) return;
        // The length check counts surrounding spaces. For example, " a" has length 2 and passes,
        // although its trimmed text is one character.
        if(query.length() < 2) return;
        // The search task index differs from the callback index for each search type
        if(searchType == 1) {
            StreamRepository repository = App.instance.streamRepository();
            // toLowerCase() uses the device's default locale.
            String lowerQuery = query.toLowerCase();
            SearchResultCallback callback = new SearchResultCallback(this, 0);
            StreamRepository.execute(this, new SearchQueryTask(repository, lowerQuery, 2), callback);
        } else if(searchType == 2) {
            StreamRepository repository = App.instance.streamRepository();
            String lowerQuery = query.toLowerCase();
            SearchResultCallback callback = new SearchResultCallback(this, 1);
            StreamRepository.execute(this, new SearchQueryTask(repository, lowerQuery, 0), callback);
        } else if(searchType == 3) {
            StreamRepository repository = App.instance.streamRepository();
            String lowerQuery = query.toLowerCase();
            SearchResultCallback callback = new SearchResultCallback(this, 2);
            StreamRepository.execute(this, new SearchQueryTask(repository, lowerQuery, 1), callback);
        }
    }

    @Override
    public final void onItemClick(TwoWayGridView grid, int index) {
        // Reads the grid's selected item rather than using the clicked index. If nothing is
        // selected, the method returns without navigating.
        IBaseStream stream = (IBaseStream) grid.getSelectedItem();
        if(stream == null) return;

        // Both ids are stored on the shared App instance before a screen starts; the intents below
        // carry only a CATEGORY_TYPE extra.
        App.instance.selectedCategoryId = stream.getCategoryId();
        App.instance.selectedStreamId = stream.getId();

        // A stream of any other type still updates the stored ids, but no screen is opened.
        if (stream instanceof SimpleLiveStream) {
            startActivity(new Intent(this, LiveStreamsActivity.class));
        } else if (stream instanceof SimpleVodStream) {
            Intent intent = new Intent(this, GeneralVodActivity.class);
            intent.putExtra("CATEGORY_TYPE", "ACTION_SIMPLE_VOD_LOADED");
            startActivity(intent);
        }else  if (stream instanceof SimpleSeries) {
            Intent intent =new Intent(this, GeneralVodActivity.class);
            intent.putExtra("CATEGORY_TYPE", "ACTION_SIMPLE_SERIES_LOADED");
            startActivity(intent);
        }
    }
}
