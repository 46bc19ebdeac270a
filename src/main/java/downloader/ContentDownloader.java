package downloader;

import android.os.Handler;
import android.os.Looper;

import com.calroria.xtream.api.model.SimpleLiveStream;
import com.calroria.xtream.api.model.SimpleSeries;
import com.calroria.xtream.api.model.SimpleVodStream;
import com.evroza.app.App;

import iptv.library.StreamRepository;

import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

import listener.DownloadListener;

import network.DownloadClient;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.Response;
import com.google.gson.stream.JsonReader;

/**
 * Downloads a panel's live, VOD and series catalogue (categories and streams of each) into the
 * app's local store, reporting progress to listener on the main thread. state counts the
 * catalogues done.
 */
public final class ContentDownloader {
    public int completedTypes;
    public DownloadClient client;
    public DownloadListener listener;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public void downloadLive() {
        download("live", "get_live_categories", "get_live_streams", "live_streams", SimpleLiveStream.class);
    }

    public void downloadVod() {
        download("vod", "get_vod_categories", "get_vod_streams", "vod_streams", SimpleVodStream.class);
    }

    public void downloadSeries() {
        download("series", "get_series_categories", "get_series", "series", SimpleSeries.class);
    }

    /**
     * Requests both lists of one type at once; each reply replaces that list in the store. After
     * the second reply (stored or failed) the type is complete.
     */
    private void download(String type, String categoryAction, String streamAction, String table, Class streamType) {
        listener.notifyStatus(type, "preparing", 0, 2);
        int[] done = {0};
        fetch(categoryAction, type, done, reader -> {
            StreamRepository repository = App.instance.getStreamRepository();
            repository.database.getWritableDatabase().delete("categories", "type = ?", new String[]{type});
            StreamRepository.saveCategories(repository, reader, type);
        });
        fetch(streamAction, type, done, reader -> {
            StreamRepository repository = App.instance.getStreamRepository();
            repository.database.getWritableDatabase().delete(table, null, null);
            StreamRepository.saveStreams(repository, reader, streamType);
        });
    }

    private interface Store {
        void save(JsonReader reader) throws IOException;
    }

    private void fetch(String action, String type, int[] done, Store store) {
        HttpUrl url = client.actionUrl(action);
        if (url == null) {
            stepDone(type, done, null);
            return;
        }
        client.httpClient.newCall(new Request.Builder().url(url).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (!call.isCanceled()) {
                    stepDone(type, done, call);
                }
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    if (response.isSuccessful() && response.body() != null) {
                        store.save(new JsonReader(new InputStreamReader(response.body().byteStream(), StandardCharsets.UTF_8)));
                    }
                } catch (Exception unreadable) {
                    unreadable.printStackTrace();
                } finally {
                    response.close();
                }
                stepDone(type, done, call);
            }
        });
    }

    /**
     * Reports the step on the main thread once the client's dispatcher no longer counts call (it
     * does until this callback has returned): the listener reads those counts to tell the last
     * download.
     */
    private void stepDone(String type, int[] done, Call call) {
        mainHandler.post(() -> {
            if (call != null && client.httpClient.dispatcher().runningCalls().contains(call)) {
                stepDone(type, done, call);
                return;
            }
            done[0]++;
            if (done[0] < 2) {
                listener.notifyStatus(type, "downloading", done[0], 2);
            } else {
                completedTypes++;
                listener.notifyStatus(type, "complete", 2, 2);
            }
        });
    }
}
