/*
 * Stand-in for Firebase Remote Config's ConfigFetchHandler. There is no Remote Config server to
 * fetch from: a fetch gets the bundled defaults (see FetchContinuation).
 */
package com.google.firebase.remoteconfig.internal;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executor;

public final class ConfigFetchHandler {
    /** Back-off between failed fetches; with no server no fetch is retried. */
    public static final int[] BACKOFF_TIME_DURATIONS_IN_MINUTES = new int[0];
    /** Firebase's default minimum fetch interval: 12 hours, in seconds. */
    public static final long DEFAULT_MINIMUM_FETCH_INTERVAL_IN_SECONDS = 12L * 60 * 60;

    public final ConfigMetadataClient frcMetadata;
    public final Map<String, String> customHttpHeaders = new HashMap<>();
    public final ConfigCacheClient fetchedConfigsCache = new ConfigCacheClient();
    public final ConfigCacheClient defaultConfigsCache;
    public final Executor executor;

    public ConfigFetchHandler(Context context, Executor executor, ConfigCacheClient defaultsCache) {
        this.frcMetadata = new ConfigMetadataClient(context);
        this.executor = executor;
        this.defaultConfigsCache = defaultsCache;
    }
}
