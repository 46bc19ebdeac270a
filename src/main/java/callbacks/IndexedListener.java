package callbacks;

import c6.OnCompleteListener;

import com.evroza.app.SplashActivity;

import remoteconfig.RemoteConfig;

import tasks.PendingTask;

/**
 * Completion of the splash screen's remote-config fetch and activation (kind 26, the only one):
 * whether it succeeded or not, the splash screen goes on with the config.
 */
public final class IndexedListener implements OnCompleteListener {
    public final SplashActivity activity;
    public final int kind;
    public final RemoteConfig config;

    public IndexedListener(SplashActivity activity, int kind, RemoteConfig config) {
        this.activity = activity;
        this.kind = kind;
        this.config = config;
    }

    @Override
    public void onTaskComplete(PendingTask task) {
        activity.initRemoteConfig(config);
    }
}
