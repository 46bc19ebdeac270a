package splash;

import com.evroza.app.SplashActivity;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

/**
 * The splash screen's listener for real-time remote-config updates. The realtime handler never
 * delivers an update, so nothing is ever called on it.
 */
public final class ConfigUpdateListener {
    public final SplashActivity activity;
    public final FirebaseRemoteConfig config;

    public ConfigUpdateListener(SplashActivity activity, FirebaseRemoteConfig config) {
        this.activity = activity;
        this.config = config;
    }
}
