package viewmodel;

import android.content.Intent;

import app.streams.StreamWorker;
import base.BaseView;
import callback.ListResultCallback;

import com.calroria.xtream.api.model.SimpleVodStream;
import com.calroria.xtream.api.model.VodStream;
import com.evroza.app.App;
import com.garmenix.lib.api.model.LiveStreamHistory;
import com.garmenix.lib.api.model.VodStreamHistory;

import iptv.library.ServerConfig;

import java.util.HashMap;
import java.util.List;

/**
 * Receives the live (list) or movie (map) favourites that StreamWorker.fetchFavorites asked for. It
 * fills StreamWorker's shared list for the type with streams whose URLs point at the current
 * server, announces ACTION_FAVORITE_LOAD with the TYPE, then hands the list to the caller's
 * callback if there is one.
 */
public final class ListViewModel extends BaseView {
    public final StreamWorker streamWorker;
    public final ServerConfig server;
    public final ListResultCallback callback;

    public ListViewModel(StreamWorker streamWorker, ServerConfig server, ListResultCallback callback) {
        super(0);
        this.streamWorker = streamWorker;
        this.server = server;
        this.callback = callback;
    }

    /** Live favourites. */
    public void onListReceived(List histories) {
        if (histories != null) {
            for (Object history : histories) {
                StreamWorker.favoriteLive.add(LiveStreamHistory.buildStream((LiveStreamHistory) history, server));
            }
        }
        deliver("LIVE", StreamWorker.favoriteLive);
    }

    /** Movie favourites, keyed by stream id. */
    public void onMapReceived(HashMap histories) {
        if (histories != null) {
            for (Object value : histories.values()) {
                VodStreamHistory history = (VodStreamHistory) value;
                SimpleVodStream stream = new SimpleVodStream();
                stream.setStreamId(history.getStreamId());
                stream.setName(history.getName());
                stream.setCategoryId(history.getCategoryId());
                stream.setStreamIcon(history.getStreamIcon());
                stream.setIsAdult(history.getIsAdult());
                VodStream vodStream = new VodStream(stream);
                vodStream.buildUrl(server);
                StreamWorker.favoriteVod.add(vodStream);
            }
        }
        deliver("VOD", StreamWorker.favoriteVod);
    }

    private void deliver(String type, List items) {
        Intent intent = new Intent("ACTION_FAVORITE_LOAD");
        intent.putExtra("TYPE", type);
        ((App) streamWorker.primary).sendBroadcast(intent);
        if (callback != null) {
            callback.onResult(items);
        }
    }
}
