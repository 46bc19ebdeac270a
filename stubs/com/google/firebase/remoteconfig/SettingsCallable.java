/*
 * Stand-in for Firebase Remote Config's setConfigSettingsAsync step: stores the settings in the
 * fetch handler's metadata.
 */
package com.google.firebase.remoteconfig;

import java.util.concurrent.Callable;


public final class SettingsCallable implements Callable<Object> {
    private final FirebaseRemoteConfig config;
    private final FirebaseRemoteConfigSettings settings;

    /** kind 2 is the settings write, the only one used. */
    public SettingsCallable(FirebaseRemoteConfig config, int kind, FirebaseRemoteConfigSettings settings) {
        this.config = config;
        this.settings = settings;
    }

    @Override
    public Object call() {
        config.fetchHandler.frcMetadata.prefs.edit()
                .putLong("minimum_fetch_interval_in_seconds", settings.minimumFetchIntervalSeconds)
                .commit();
        return null;
    }
}
