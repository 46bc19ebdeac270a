/*
 * Stand-in for Firebase Remote Config's ConfigFetchHandler. There is no Remote Config server to
 * fetch from: a fetch gets the bundled defaults (see callbacks.FetchContinuation).
 */
package configstore;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executor;

public final class ConfigFetcher {
    /** Back-off between failed fetches; with no server no fetch is retried. */
    public static final int[] retryIntervals = new int[0];
    /** Firebase's default minimum fetch interval: 12 hours, in seconds. */
    public static final long defaultMinimumFetchInterval = 12L * 60 * 60;

    public final ConfigMetadata metadata;
    public final Map<String, String> customHeaders = new HashMap<>();
    public final ConfigCache fetchedCache = new ConfigCache();
    public final ConfigCache defaultsCache;
    public final Executor executor;

    public ConfigFetcher(Context context, Executor executor, ConfigCache defaultsCache) {
        this.metadata = new ConfigMetadata(context);
        this.executor = executor;
        this.defaultsCache = defaultsCache;
    }
}
