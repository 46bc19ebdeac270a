package callback;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.garmenix.lib.api.ApiClient;

import app.listener.PayloadRequestCallback;
import app.mediaview.TrackInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * Receives a subtitle converted to WebVTT: writes it under the cache dir and points the picked
 * track (the callback's payload) at the file, so the player can load it once the choice is applied.
 * The callback hears of a failure, and of the end of the request either way, on the main thread.
 */
public final class ExtractCallback implements Callback {
    public final ApiClient client;
    public final PayloadRequestCallback callback;
    public final File cacheDir;

    public ExtractCallback(ApiClient client, PayloadRequestCallback callback, File cacheDir) {
        this.client = client;
        this.callback = callback;
        this.cacheDir = cacheDir;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        finish(-1, new Throwable(ApiClient.sanitizeMessage(client, e.getMessage())));
    }

    @Override
    public void onResponse(Call call, Response response) {
        try {
            if (!response.isSuccessful()) {
                finish(response.code(), new Throwable(ApiClient.extractErrorMessage(client, response.body())));
                return;
            }
            TrackInfo track = (TrackInfo) callback.payload;
            File file = new File(cacheDir, "subtitle_" + Integer.toHexString(call.request().url().toString().hashCode()) + ".vtt");
            try (OutputStream out = new FileOutputStream(file)) {
                out.write(response.body().bytes());
            }
            track.uri = Uri.fromFile(file);
            finish(0, null);
        } catch (IOException e) {
            finish(-1, new Throwable(ApiClient.sanitizeMessage(client, e.getMessage())));
        } finally {
            response.close();
        }
    }

    private void finish(int code, Throwable error) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (error != null) {
                callback.onError(code, error);
            }
            callback.onFinally();
        });
    }
}
