/*
 * Stand-in for com.google.firebase.remoteconfig.FirebaseRemoteConfig with the parts SplashActivity
 * uses inline: the defaults, fetched and activated configs (kept in memory), the fetch handler,
 * the realtime handler and activation. There is no Remote Config server: see ConfigFetcher.
 */
package remoteconfig;

import android.content.Context;

import java.util.concurrent.Executor;

import configstore.ConfigBundle;
import configstore.ConfigCache;
import configstore.ConfigFetcher;
import executors.SameThreadExecutor;
import realtime.RealtimeHandler;
import tasks.PendingTask;
import taskutil.TaskUtils;

public final class RemoteConfig {
    public final Context context;
    /** The configs live in memory, so their work runs at once on the calling thread. */
    public final Executor executor = SameThreadExecutor.INSTANCE;
    public final ConfigCache defaultsCache = new ConfigCache();
    public final ConfigCache activatedCache = new ConfigCache();
    public final ConfigFetcher fetchHandler;
    public final RealtimeHandler realtimeHandler = new RealtimeHandler();

    RemoteConfig(Context context) {
        this.context = context;
        this.fetchHandler = new ConfigFetcher(context, executor, defaultsCache);
    }

    /**
     * Makes the fetched config the active one. The task's result is true when it was copied,
     * false when nothing was fetched or the same fetch is already active.
     */
    public PendingTask activate() {
        ConfigBundle fetched = (ConfigBundle) fetchHandler.fetchedCache.get().getResult();
        ConfigBundle active = (ConfigBundle) activatedCache.get().getResult();
        if (fetched == null || (active != null && active.fetchTime == fetched.fetchTime)) {
            return TaskUtils.completed(false);
        }
        return activatedCache.put(fetched).thenOnSuccess(SameThreadExecutor.INSTANCE, bundle -> TaskUtils.completed(true));
    }
}
