/*
 * Stand-in for Firebase Remote Config's fetch step (fetch if the cache has expired). There is no
 * Remote Config server, so the request headers go nowhere: a stored fetch younger than the
 * minimum interval is kept, otherwise the fetch gets the bundled defaults, stored as the new
 * fetch.
 */
package com.google.firebase.remoteconfig.internal;

import java.util.HashMap;

import org.json.JSONObject;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class FetchContinuation implements Continuation {
    private final ConfigFetchHandler fetcher;
    private final long minimumIntervalSeconds;

    public FetchContinuation(ConfigFetchHandler fetcher, long minimumIntervalSeconds, HashMap headers) {
        this.fetcher = fetcher;
        this.minimumIntervalSeconds = minimumIntervalSeconds;
    }

    /** cached holds the stored fetch (or null). */
    @Override
    public Task then(Task cached) {
        long now = System.currentTimeMillis();
        ConfigContainer stored = cached.isSuccessful() ? (ConfigContainer) cached.getResult() : null;
        if (stored != null && now - stored.fetchTime < minimumIntervalSeconds * 1000L) {
            return Tasks.forResult(stored);
        }
        ConfigContainer defaults = (ConfigContainer) fetcher.defaultConfigsCache.get().getResult();
        JSONObject configs = defaults == null ? new JSONObject() : defaults.configsJson;
        return fetcher.fetchedConfigsCache.put(new ConfigContainer(configs, now));
    }
}
