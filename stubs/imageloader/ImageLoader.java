/*
 * Stand-in for the app's image loading library (Picasso-like; no image library jar is used):
 * load(url) makes an ImageRequest; into(view) fetches the URL with OkHttp off the main thread,
 * decodes it with BitmapFactory and shows it on the main thread. Decoded images are kept in a
 * small memory cache.
 */
package imageloader;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.LruCache;
import android.widget.ImageView;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import java.io.IOException;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class ImageLoader {
    /** Images are decoded at most this many pixels wide and high (sampled down by powers of 2). */
    private static final int MAX_DECODE_SIZE = 1280;

    public final Context context;
    private final OkHttpClient client = new OkHttpClient();
    private final ExecutorService executor = Executors.newFixedThreadPool(3, runnable -> {
        Thread thread = new Thread(runnable, "image-loader");
        thread.setDaemon(true);
        return thread;
    });
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final LruCache<String, Bitmap> memoryCache = new LruCache<String, Bitmap>(16 * 1024 * 1024) {
        @Override
        protected int sizeOf(String key, Bitmap value) {
            return value.getByteCount();
        }
    };
    /** The request each view shows last (main thread only); an older load that ends later is dropped. */
    private final WeakHashMap<ImageView, ImageRequest> pending = new WeakHashMap<>();

    public ImageLoader(Context context) {
        this.context = context.getApplicationContext();
    }

    public ImageRequest load(String url) {
        return new ImageRequest(this, url);
    }

    /** Called on the main thread by ImageRequest.into. */
    void submit(ImageRequest request, ImageView target) {
        Bitmap cached = request.url == null ? null : memoryCache.get(request.url);
        if (cached != null) {
            pending.remove(target);
            request.deliver(target, cached, false);
            return;
        }
        request.showPlaceholder(target);
        if (request.url == null || request.url.trim().isEmpty()) {
            pending.remove(target);
            request.showError(target);
            return;
        }
        pending.put(target, request);
        executor.execute(() -> {
            Bitmap bitmap = fetch(request.url);
            mainHandler.post(() -> {
                if (pending.get(target) != request) {
                    return;
                }
                pending.remove(target);
                if (bitmap == null) {
                    request.showError(target);
                } else {
                    memoryCache.put(request.url, bitmap);
                    request.deliver(target, bitmap, true);
                }
            });
        });
    }

    /** Downloads and decodes the image; null when either fails. */
    private Bitmap fetch(String url) {
        try (Response response = client.newCall(new Request.Builder().url(url).build()).execute()) {
            if (!response.isSuccessful() || response.body() == null) {
                return null;
            }
            byte[] bytes = response.body().bytes();
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);
            int sample = 1;
            while (options.outWidth / sample > MAX_DECODE_SIZE || options.outHeight / sample > MAX_DECODE_SIZE) {
                sample *= 2;
            }
            options = new BitmapFactory.Options();
            options.inSampleSize = sample;
            return BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);
        } catch (IOException | RuntimeException e) {
            return null;
        }
    }
}
