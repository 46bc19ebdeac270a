/*
 * Detail screen for one SimpleSeries passed in the "SERIES" extra. It reuses the VOD detail
 * layout, with the watch button relabelled to lead to seasons and episodes. Favorites and history
 * use getId(), while the series info request uses getSeriesId() and is skipped when that id is 0.
 * The related grid is filled from the series' category through SeriesInfoCallback index 1, and the
 * info through index 0. Favorite and watching-status events refresh the icon and the history.
 */
package com.evroza.app.activity;

import app.dispatch.TaskDispatcher;
import dispatch.FirstFocusAction;

import imageloader.ImageRequest;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.evroza.app.App;
import com.evroza.app.R;
import com.jess.ui.TwoWayGridView;
import com.calroria.logibutton.LogiButton;
import com.calroria.xtream.api.model.SimpleSeries;
import com.calroria.xtream.api.model.seriesInfo.SeriesInfo;
import com.garmenix.lib.api.RetrofitCallback;
import com.garmenix.lib.api.ApiClient;
import com.garmenix.lib.api.model.SeriesHistory;

import app.ui.ApiResultDispatcher;

import app.listener.BaseDetailActivity;
import app.listener.SeriesClickListener;
import app.listener.SeriesInfoCallback;

import java.util.ArrayList;

import iptv.library.ServerConfig;

public class SingleSeriesActivity extends BaseDetailActivity {

    public SimpleSeries series;

    public ImageView posterView;
    public TextView nameText;
    public TextView imdbText;
    public TextView durationText;
    public TextView plotText;
    public LogiButton watchButton;
    public LogiButton trailerButton;
    public LogiButton favoriteButton;
    public TwoWayGridView relatedGrid;

    public SeriesInfo seriesInfo;

    public static final int DEFAULT_INDEX = 0;
    public SeriesHistory history;

    public static void open(final Activity activity, SimpleSeries series){
        Intent intent =  new Intent(activity, SingleSeriesActivity.class);
        intent.putExtra("SERIES", series);
        activity.startActivity(intent);
    }

    @Override
    public final void handleFavoriteLoad(Intent intent){
        updateFavoriteIcon();
    }

    @Override
    public final void handleSeriesWatchingStatus(Intent intent) {
        updateHistory();
    }

    /**
     * Checks the id under type "SERIES": a filled heart if it is found, an outline if not.
     */
    public final void updateFavoriteIcon(){
        if(series == null) return;
        if(App.instance.streamWorker().containsStreamId(series.getId(), "SERIES")){
            favoriteButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_favorite_primary_20, 0,0,0);
        }else{
            favoriteButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_favorite_outline_20, 0,0,0);
        }
    }

    /**
     * Same request as the seasons screen, but routed through dispatcher code 7. A missing server
     * config returns silently after history has been created.
     */
    public final void updateHistory(){
        if(series == null) return;
        if(history == null) history = new SeriesHistory();
        ServerConfig serverConfig = App.instance.serverConfig();
        if(serverConfig == null){ return; }
        ApiClient apiClient = App.instance.apiClient();
        Integer seriesId = series.getId();
        String serverId = serverConfig.id;
        ApiResultDispatcher callback = new ApiResultDispatcher(7, this);
        ArrayList<Integer> ids = new ArrayList<>();
        ids.add(seriesId);
        apiClient.service.getSeriesHistory(ids, serverId).enqueue(new RetrofitCallback(apiClient, callback, 5));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Shares the single-VOD layout; the watching progress bar is not looked up here.
        setContentView(R.layout.activity_single_vod);


        series = (SimpleSeries) getIntent().getSerializableExtra("SERIES");
        if(series == null){
            showMessage("invalid series");
            finish();
            return;
        }

        nameText = findViewById(R.id.txtName);
        posterView = findViewById(R.id.imgPoster);
        imdbText = findViewById(R.id.txtImdb);
        durationText = findViewById(R.id.txtDuration);
        plotText = findViewById(R.id.txtPlot);
        watchButton = findViewById(R.id.btnWatch);
        trailerButton = findViewById(R.id.btnTrailer);
        favoriteButton = findViewById(R.id.btnFavorite);
        relatedGrid = findViewById(R.id.twoWayRelated);



        watchButton.setText(getString(R.string.seasons_episods));

        watchButton.setOnClickListener(new SeriesClickListener(this, 0));
        trailerButton.setOnClickListener(new SeriesClickListener(this, 1));
        favoriteButton.setOnClickListener(new SeriesClickListener(this, 2));
        // Focus moves to the watch button after 100 ms, once layout has run.
        watchButton.postDelayed(new FirstFocusAction(21, this), 100L);



        if(series != null){
            nameText.setText(series.getName());
            if(series.getPoster() != null && !series.getPoster().trim().isEmpty()){
                ImageRequest request = App.instance.imageLoader().load(series.getPoster());
                request.noFade = true;
                request.placeholder(R.drawable.default_poster);
                request.error(R.drawable.default_poster);
                request.into(posterView);
            }else{
                posterView.setImageResource(R.drawable.default_poster);
            }
            updateFavoriteIcon();
            relatedGrid.setOnItemClickListener(new TaskDispatcher(22, this));
            App.instance.serverSession().loadSeriesCategory(series.getCategoryId(), new SeriesInfoCallback(this, 1));
        }

        // A seriesId of 0 counts as absent: no loading indicator is shown and no info request is
        // sent.
        if(series != null && series.getSeriesId() != 0){
            setLoading(true);
            App.instance.serverSession().loadSeriesInfo(series.getSeriesId(), new SeriesInfoCallback(this, 0));
        }
    }

}
