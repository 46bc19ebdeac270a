package session;

import android.os.Handler;
import android.os.Looper;

import api.XtreamCallback;

import callback.DataCallback;

import errors.ErrorParser;

import iptv.library.ServerConfig;

import com.google.gson.Gson;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;


/**
 * Client of one playlist's Xtream panel: the player API on the server's URL with the account in
 * serverConfig, and the catalogue requests the screens make. Results go to a DataCallback through
 * XtreamCallback, on the main thread.
 */
public final class ServerSession implements ErrorParser {
    public final ServerConfig serverConfig;
    public final StreamApi api;
    private final OkHttpClient httpClient;
    private final String baseUrl;

    /**
     * Throws IllegalArgumentException when the server URL is not an http(s) URL.
     */
    public ServerSession(ServerConfig serverConfig) {
        this.serverConfig = serverConfig;
        String url = serverConfig.baseUrl();
        this.baseUrl = url + "/";
        this.httpClient = new OkHttpClient();
        this.api = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(httpClient)
                .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                .addConverterFactory(GsonConverterFactory.create(new Gson()))
                .build()
                .create(StreamApi.class);
    }

    @Override
    public String baseUrl() {
        return baseUrl;
    }

    /** Movies of a category (get_vod_streams), to onVodStreams. */
    public void loadVodCategory(String categoryId, DataCallback callback) {
        api.getVodStreams(serverConfig.username, serverConfig.password, categoryId).enqueue(new XtreamCallback(this, callback, 3));
    }

    /** Series of a category (get_series), to onSeriesList. */
    public void loadSeriesCategory(String categoryId, DataCallback callback) {
        api.getSeries(serverConfig.username, serverConfig.password, categoryId).enqueue(new XtreamCallback(this, callback, 4));
    }

    /** Seasons and episodes of a series (get_series_info), to onSeriesInfo. */
    public void loadSeriesInfo(int seriesId, DataCallback callback) {
        api.getSeriesInfo(serverConfig.username, serverConfig.password, seriesId).enqueue(new XtreamCallback(this, callback, 5));
    }

    /** Drops every request still running or queued; their callbacks are not called. */
    public void cancelPending() {
        httpClient.dispatcher().cancelAll();
    }
}
