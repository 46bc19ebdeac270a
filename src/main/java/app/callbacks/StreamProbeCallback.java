package app.callbacks;

import app.mediaview.UrlFetcher;

import java.io.IOException;
import java.util.function.Consumer;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * Result of a stream URL probe (the only kind constructed is 5): hands the response's mime type
 * (Content-Type without parameters) to the consumer on the main thread. A failed probe hands on
 * null, so the player still tries the stream and reports its own error.
 */
public final class StreamProbeCallback implements Callback {
    public final UrlFetcher fetcher;
    public final Consumer<String> consumer;
    public final int kind;
    public final boolean flag;

    public StreamProbeCallback(UrlFetcher fetcher, Consumer<String> consumer, int kind, boolean flag) {
        this.fetcher = fetcher;
        this.consumer = consumer;
        this.kind = kind;
        this.flag = flag;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        fetcher.mainHandler.post(() -> consumer.accept(null));
    }

    @Override
    public void onResponse(Call call, Response response) {
        String contentType = response.header("Content-Type");
        response.close();
        String mimeType = contentType == null ? null : contentType.split(";")[0].trim();
        fetcher.mainHandler.post(() -> consumer.accept(mimeType));
    }
}
