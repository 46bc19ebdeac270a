/*
 * Side-panel activity for browsing a series' seasons and episodes from inside the player. onCreate
 * reads the poster URL, series id, season and current episode id, then calls loadSeason. While
 * episodesBySeason is still null, loadSeason shows loading and asks the stream service for the
 * series info, passing a MultiTargetCallback that carries the requested season. showSeasons stores
 * a season-to-episodes map and lists its keys. Once the map is set, loadSeason lists the episodes
 * of the given season and shows the "All Seasons" button.
 */
package com.evroza.app.dialog.player;


import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.listener.ScreenClickListener;
import com.evroza.app.App;
import com.evroza.app.R;

import app.listener.ItemClickHandler;
import app.listener.MultiTargetCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.player.ui.CategoryAdapter;
import app.player.ui.EpisodeAdapter;

public class PlayerSeasonBrowserDialog extends AppCompatActivity {
    public static final int requestCode = 0;
    public static final int DEFAULT_INDEX = 0;

    public int seriesId;

    public ArrayList seasonKeys;
    public String season, currentEpisodeId, posterUrl;

    public HashMap episodesBySeason;
    public TextView seasonsButton;

    public ListView streamList;
    public View contentLayout,progressView;
    public EpisodeAdapter episodeAdapter;
    public CategoryAdapter seasonAdapter;

    public final void showSeasons(HashMap episodeMap) {

        episodesBySeason = episodeMap;
        // The keys come from a HashMap, whose iteration order is unspecified, so seasons are not
        // guaranteed to appear in numeric order.
        seasonKeys = new ArrayList<>(episodesBySeason.keySet());

        // Created on the first call and reused afterwards, unlike episodeAdapter, which is rebuilt
        // for every season.
        if (seasonAdapter == null) {
            seasonAdapter = new CategoryAdapter(this, 1);
        }
        streamList.setAdapter(seasonAdapter);

        seasonsButton.setVisibility(View.GONE);
    }

    public final void loadSeason(String season) {

        // A null map means the series info has not been loaded yet. The fetch is started with tag
        // 5 and the requested season, and nothing is listed until later.
        if (episodesBySeason == null) {

            setLoading(true);

            App.instance.getStreamService().loadSeriesInfo(seriesId,new MultiTargetCallback(this, 5, season));
            return;
        }

        List episodes = (List) episodesBySeason.get(season);
        setLoading(false);
        // A new adapter is made on each call, so switching seasons replaces the whole episode
        // list.
        episodeAdapter = new EpisodeAdapter(this, episodes);
        streamList.setAdapter(episodeAdapter);

        // The button is visible while episodes are listed and hidden by showSeasons while seasons
        // are listed.
        seasonsButton.setVisibility(View.VISIBLE);
    }

    public final void setLoading(boolean show) {
        progressView.setVisibility(show? View.VISIBLE:View.GONE);
        contentLayout.setVisibility(show? View.GONE:View.VISIBLE);

        if (!show) {
            streamList.postDelayed(new PlayingRowSelector(26, this), 500);
        }
    }


    @Override public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        posterUrl = getIntent().getStringExtra("SERIES_POSTER");
        // SERIES_ID defaults to 0 when absent. SEASON may be null.
        seriesId = getIntent().getIntExtra("SERIES_ID", 0);
        season = getIntent().getStringExtra("SEASON");
        // EPISODE_ID is read as an int and stored as text, so an absent extra becomes "0".
        currentEpisodeId = String.valueOf(getIntent().getIntExtra("EPISODE_ID", 0));

        setContentView(R.layout.dialog_player_browser);

        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            params.gravity = Gravity.START | Gravity.CENTER_VERTICAL;
            params.x = 0;
            params.height = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(params);
            window.setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        }

        contentLayout = findViewById(R.id.layoutContent);
        streamList = findViewById(R.id.streamList);
        seasonsButton = findViewById(R.id.btnCategories);
        progressView = findViewById(R.id.streamLoadProgress);

        seasonsButton.setText("All Seasons");
        // The button is relabelled "All Seasons", and its clicks go to ScreenClickListener with
        // tag 7.
        seasonsButton.setOnClickListener(new ScreenClickListener(7, this));

        streamList.setOnItemClickListener(new ItemClickHandler(this, 11));

        // Runs after the views are bound, because loadSeason calls setLoading, which uses them.
        loadSeason(season);
    }
}
