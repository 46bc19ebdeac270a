/*
 * Detail screen for one VOD stream, opened through open(), which puts the stream in the "VOD"
 * extra. onCreate fills in the name and poster and wires the watch, trailer and favorite buttons
 * to SingleMovieClickListener indexes 0 to 2. It then starts three async loads: the VOD info via
 * the server session's StreamApi, the watch history via ApiClient, and the stream's category for
 * the related grid. The favorite icon is recomputed when a favorite-load event arrives, and the
 * history when a watching-status event arrives.
 */
package com.evroza.app.activity;

import app.dispatch.TaskDispatcher;
import dispatch.FirstFocusAction;

import imageloader.ImageRequest;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.evroza.app.App;
import com.evroza.app.R;
import com.jess.ui.TwoWayGridView;
import com.calroria.logibutton.LogiButton;
import com.calroria.xtream.api.model.SimpleVodStream;
import com.calroria.xtream.api.model.vodinfo.VodInfo;
import com.garmenix.lib.api.ResponseHandler;
import com.garmenix.lib.api.ApiClient;
import com.garmenix.lib.api.model.VodStreamHistory;

import app.ui.ApiResultDispatcher;

import app.listener.BaseDetailActivity;
import app.listener.SingleMovieClickListener;
import app.listener.SingleMovieCallback;

import java.util.ArrayList;

import app.streams.StreamWorker;

import iptv.library.ServerConfig;

import session.ServerSession;
import session.StreamApi;

public class SingleMovieActivity extends BaseDetailActivity {

    public SimpleVodStream vodStream;

    public ImageView posterView;
    public TextView nameText;
    public TextView imdbText;
    public TextView durationText;
    public TextView plotText;
    public LogiButton watchButton;
    public LogiButton trailerButton;
    public LogiButton favoriteButton;
    public ProgressBar progressBar;
    public TwoWayGridView relatedGrid;

    public VodInfo vodInfo;

    public static final int DEFAULT_INDEX = 0;
    public VodStreamHistory history;

    /**
     * The extra key must stay "VOD" to match what onCreate reads.
     */
    public static void open(final Activity activity, SimpleVodStream stream){
        Intent intent =  new Intent(activity, SingleMovieActivity.class);
        intent.putExtra("VOD", stream);
        activity.startActivity(intent);
    }

    @Override
    public final void handleFavoriteLoad(Intent intent){
        updateFavoriteIcon();
    }

    @Override
    public final void handleMoviesWatchingStatus(Intent intent) {
        updateHistory();
    }

    /**
     * Checks the stream id under type "VOD" in the stream worker: a filled heart if it is found,
     * an outline if not. Only the left drawable is set; 0 leaves the other sides empty.
     */
    public final void updateFavoriteIcon(){
        if(vodStream == null) return;
        if(App.instance.streamWorker().containsStreamId(vodStream.getId(), "VOD")){
            favoriteButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_favorite_primary_20, 0,0,0);
        }else{
            favoriteButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_favorite_outline_20, 0,0,0);
        }
    }

    /**
     * Unlike the seasons screen, a missing server config just returns without a message. history
     * is created before that check, so it exists even when no request is sent. The response goes
     * through dispatcher code 6 and handler code 15.
     */
    public final void updateHistory(){
        if(vodStream == null) return;
        if(history == null) history = new VodStreamHistory();
        ServerConfig serverConfig = App.instance.serverConfig();
        if(serverConfig == null){ return; }

        ApiClient apiClient = App.instance.apiClient();
        Integer vodId = vodStream.getId();
        String serverId = serverConfig.id;
        ApiResultDispatcher callback = new ApiResultDispatcher(6, this);
        ArrayList<Integer> ids = new ArrayList<>();
        ids.add(vodId);
        apiClient.service.getVodHistory(ids, serverId).enqueue(new ResponseHandler(apiClient, callback, 15));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_single_vod);


        // A missing extra closes the screen before any view is looked up or any request is sent.
        vodStream = (SimpleVodStream) getIntent().getSerializableExtra("VOD");
        if(vodStream == null){
            showMessage("invalid vod");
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
        progressBar = findViewById(R.id.watchingProgress);

        nameText.setText(vodStream.getName());
        // The plot starts blank while the info request is pending.
        plotText.setText("");

        if(vodStream.getPoster() != null && !vodStream.getPoster().trim().isEmpty()){
            ImageRequest request = App.instance.imageLoader().load(vodStream.getPoster());
            request.noFade = true;
            request.placeholder(R.drawable.default_poster);
            request.error(R.drawable.default_poster);
            request.into(posterView);
        }else{
            posterView.setImageResource(R.drawable.default_poster);
        }

        watchButton.setOnClickListener(new SingleMovieClickListener(this, 0));
        trailerButton.setOnClickListener(new SingleMovieClickListener(this, 1));
        favoriteButton.setOnClickListener(new SingleMovieClickListener(this, 2));
        watchButton.postDelayed(new FirstFocusAction(20, this), 100L);
        updateFavoriteIcon();


        // The loading indicator is switched on just before the info request is queued.
        setLoading(true);
        ServerSession serverSession = App.instance.serverSession();
        int id = vodStream.getId();
        SingleMovieCallback infoCallback = new SingleMovieCallback(this, 0);
        StreamApi api = serverSession.api;
        ServerConfig repositoryConfig = serverSession.serverConfig;
        // Sends the session's username and password with the stream id converted to a String. The
        // response reaches SingleMovieCallback index 0.
        api.getVodInfo(repositoryConfig.username, repositoryConfig.password, String.valueOf(id))
                .enqueue(new StreamWorker(serverSession, infoCallback, 9, false));
        updateHistory();

        relatedGrid.setOnItemClickListener(new TaskDispatcher(21, this));

        // The related category goes to a second SingleMovieCallback, index 1, separate from the
        // info callback.
        App.instance.serverSession().loadVodCategory(vodStream.getCategoryId(), new SingleMovieCallback(this, 1));
    }
}
