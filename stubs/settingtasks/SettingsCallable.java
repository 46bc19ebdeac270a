/*
 * Stand-in for Firebase Remote Config's setConfigSettingsAsync step: stores the settings in the
 * fetch handler's metadata.
 */
package settingtasks;

import java.util.concurrent.Callable;

import remoteconfig.ConfigSettings;
import remoteconfig.RemoteConfig;

public final class SettingsCallable implements Callable<Object> {
    private final RemoteConfig config;
    private final ConfigSettings settings;

    /** kind 2 is the settings write, the only one used. */
    public SettingsCallable(RemoteConfig config, int kind, ConfigSettings settings) {
        this.config = config;
        this.settings = settings;
    }

    @Override
    public Object call() {
        config.fetchHandler.metadata.prefs.edit()
                .putLong("minimum_fetch_interval_in_seconds", settings.minimumFetchIntervalSeconds)
                .commit();
        return null;
    }
}
