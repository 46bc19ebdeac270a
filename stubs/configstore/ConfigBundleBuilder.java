/*
 * Stand-in for Firebase Remote Config's ConfigContainer.Builder, as the defaults are built.
 */
package configstore;

import org.json.JSONException;
import org.json.JSONObject;

public final class ConfigBundleBuilder {
    public JSONObject defaults = new JSONObject();

    /** A bundle with a copy of defaults and fetch time 0. */
    public ConfigBundle build() throws JSONException {
        return new ConfigBundle(new JSONObject(defaults.toString()), 0L);
    }
}
