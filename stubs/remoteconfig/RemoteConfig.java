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
import com.google.firebase.concurrent.FirebaseExecutors;
import realtime.RealtimeHandler;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class RemoteConfig {
    public final Context context;
    /** The configs live in memory, so their work runs at once on the calling thread. */
    public final Executor executor = FirebaseExecutors.DirectExecutor.INSTANCE;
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
    public Task activate() {
        ConfigBundle fetched = (ConfigBundle) fetchHandler.fetchedCache.get().getResult();
        ConfigBundle active = (ConfigBundle) activatedCache.get().getResult();
        if (fetched == null || (active != null && active.fetchTime == fetched.fetchTime)) {
            return Tasks.forResult(false);
        }
        return activatedCache.put(fetched).onSuccessTask(FirebaseExecutors.DirectExecutor.INSTANCE, bundle -> Tasks.forResult(true));
    }
}
