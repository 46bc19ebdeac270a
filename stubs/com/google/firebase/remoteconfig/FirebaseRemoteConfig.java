/*
 * Stand-in for com.google.firebase.remoteconfig.FirebaseRemoteConfig with the parts SplashActivity
 * uses inline: the defaults, fetched and activated configs (kept in memory), the fetch handler,
 * the realtime handler and activation. There is no Remote Config server: see ConfigFetchHandler.
 */
package com.google.firebase.remoteconfig;

import android.content.Context;

import java.util.concurrent.Executor;

import com.google.firebase.remoteconfig.internal.ConfigContainer;
import com.google.firebase.remoteconfig.internal.ConfigCacheClient;
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler;
import com.google.firebase.concurrent.FirebaseExecutors;
import com.google.firebase.remoteconfig.internal.ConfigRealtimeHandler;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class FirebaseRemoteConfig {
    public final Context context;
    /** The configs live in memory, so their work runs at once on the calling thread. */
    public final Executor executor = FirebaseExecutors.DirectExecutor.INSTANCE;
    public final ConfigCacheClient defaultConfigsCache = new ConfigCacheClient();
    public final ConfigCacheClient activatedConfigsCache = new ConfigCacheClient();
    public final ConfigFetchHandler fetchHandler;
    public final ConfigRealtimeHandler configRealtimeHandler = new ConfigRealtimeHandler();

    FirebaseRemoteConfig(Context context) {
        this.context = context;
        this.fetchHandler = new ConfigFetchHandler(context, executor, defaultConfigsCache);
    }

    /**
     * Makes the fetched config the active one. The task's result is true when it was copied,
     * false when nothing was fetched or the same fetch is already active.
     */
    public Task activate() {
        ConfigContainer fetched = (ConfigContainer) fetchHandler.fetchedConfigsCache.get().getResult();
        ConfigContainer active = (ConfigContainer) activatedConfigsCache.get().getResult();
        if (fetched == null || (active != null && active.fetchTime == fetched.fetchTime)) {
            return Tasks.forResult(false);
        }
        return activatedConfigsCache.put(fetched).onSuccessTask(FirebaseExecutors.DirectExecutor.INSTANCE, bundle -> Tasks.forResult(true));
    }
}
