package callbacks;

import com.google.android.gms.tasks.OnCompleteListener;

import com.evroza.app.SplashActivity;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import com.google.android.gms.tasks.Task;

/**
 * Completion of the splash screen's remote-config fetch and activation (kind 26, the only one):
 * whether it succeeded or not, the splash screen goes on with the config.
 */
public final class RemoteConfigCompleteListener implements OnCompleteListener {
    public final SplashActivity activity;
    public final int kind;
    public final FirebaseRemoteConfig config;

    public RemoteConfigCompleteListener(SplashActivity activity, int kind, FirebaseRemoteConfig config) {
        this.activity = activity;
        this.kind = kind;
        this.config = config;
    }

    @Override
    public void onComplete(Task task) {
        activity.initRemoteConfig(config);
    }
}
