package app.mediaview;

import android.os.Handler;
import android.os.Looper;

/**
 * Hands the result of a stream URL probe back to the main thread.
 */
public final class UrlFetcher {
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
}
