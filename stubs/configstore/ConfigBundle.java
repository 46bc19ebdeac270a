/*
 * Stand-in for Firebase Remote Config's ConfigContainer: the key/value configs and the time they
 * were fetched (0 for the bundled defaults).
 */
package configstore;

import org.json.JSONObject;

public final class ConfigBundle {
    public final JSONObject configs;
    public final long fetchTime;

    public ConfigBundle(JSONObject configs, long fetchTime) {
        this.configs = configs;
        this.fetchTime = fetchTime;
    }

    public static ConfigBundleBuilder builder() {
        return new ConfigBundleBuilder();
    }
}
