/*
 * Shows the seasons of a Series passed in the "SERIES" extra, with its poster, and requests its
 * watch history. The season map comes from the static savedSeasons, which the launching code must
 * fill before starting the activity. onCreate consumes it once and clears it. History is fetched
 * once at creation and again whenever a series watching-status event arrives.
 */
package com.evroza.app.activity;

import app.dispatch.TaskDispatcher;
import dispatch.FirstFocusAction;

import imageloader.ImageRequest;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.ListView;

import com.evroza.app.App;
import com.evroza.app.R;
import com.jess.ui.TwoWayGridView;
import com.calroria.xtream.api.model.Series;
import com.garmenix.lib.api.RetrofitCallback;
import com.garmenix.lib.api.ApiClient;
import com.garmenix.lib.api.model.SeriesHistory;

import app.ui.ApiResultDispatcher;

import app.listener.BaseDetailActivity;
import app.listener.ItemClickHandler;

import adapter.CategoryAdapter;
import adapter.SeasonItem;
import adapter.EpisodeListAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Set;

import iptv.library.ServerConfig;

public class SeriesSeasonsActivity extends BaseDetailActivity {

    public TwoWayGridView seasonsGrid;
    public ListView episodesList;
    /**
     * Keyed by season label; only the keys are read here.
     */
    public HashMap seasons;
    public Series series;
    public ImageView poster;
    public EpisodeListAdapter episodesAdapter;
    public SeriesHistory history;
    public String selectedSeason = null;
    /**
     * One-shot handoff between screens: onCreate takes it and sets it back to null. A later launch
     * that does not fill it again gets an empty map.
     */
    public static HashMap savedSeasons;

    @Override
    public final void handleSeriesWatchingStatus(Intent intent) {
        loadSeriesHistory();
    }

    /**
     * Does nothing without a series. Without a selected server it shows a message and closes the
     * screen. history is created once and then reused across refreshes. The result is routed
     * through an ApiResultDispatcher built with code 5.
     */
    public final void loadSeriesHistory() {
        if (series == null) return;
        ServerConfig serverConfig = App.instance.serverConfig();
        if (serverConfig == null) {
            showMessage("No server selected");
            finish();
            return;
        }
        if (history == null) {
            history = new SeriesHistory();
        }
        ApiClient apiClient = App.instance.apiClient();
        Integer seriesId = series.getId();
        String serverId = serverConfig.id;
        ApiResultDispatcher callback = new ApiResultDispatcher(5, this);
        // The endpoint takes a list of ids; here it always holds exactly one.
        ArrayList<Integer> ids = new ArrayList<>();
        ids.add(seriesId);
        apiClient.service.getSeriesHistory(ids, serverId).enqueue(new RetrofitCallback(apiClient, callback, 5));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        series = (Series) getIntent().getSerializableExtra("SERIES");
        if (series == null) {
            showMessage("Invalid object");
            finish();
            return;
        }

        // A null handoff becomes an empty map, so the key loop below is safe to run.
        seasons = savedSeasons == null ? new HashMap() : savedSeasons;
        savedSeasons = null;

        setContentView(R.layout.activity_series_seasons);
        poster = findViewById(R.id.imgPoster);

        // A null or blank poster URL falls back to the default drawable. The placeholder and error
        // drawables are the same image, so a failed load looks like a missing poster.
        if (series.getPoster() != null && !series.getPoster().trim().isEmpty()) {
            ImageRequest request = App.instance.imageLoader().load(series.getPoster());
            request.noFade = true;
            request.placeholder(R.drawable.default_poster);
            request.error(R.drawable.default_poster);
            request.into(poster);
        } else {
            poster.setImageResource(R.drawable.default_poster);
        }

        seasonsGrid = findViewById(R.id.twoWaySeasons);
        seasonsGrid.setOnItemClickListener(new TaskDispatcher(20, this));

        episodesList = findViewById(R.id.listEpisodes);
        episodesList.setOnItemClickListener(new ItemClickHandler(this, 7));

        if (seasons != null) {
            ArrayList list = new ArrayList<>();
            // Each key becomes one item. For example, key "2" gives title "2" and subtitle "Season
            // 2". The order follows HashMap iteration, not season number.
            for (String key : (Set<String>) seasons.keySet()) {
                String label = "Season " + key;
                SeasonItem item = new SeasonItem();
                item.title = key;
                item.subtitle = label;
                list.add(item);
            }
            CategoryAdapter seasonsAdapter = new CategoryAdapter(this, list);
            seasonsGrid.setAdapter(seasonsAdapter);
            // Focus is posted only when at least one season exists, and it runs after the grid is
            // laid out.
            if (!list.isEmpty()) {
                seasonsGrid.post(new FirstFocusAction(18, this));
            }
        }
        loadSeriesHistory();

    }
}
