package settings;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's one preference store. Every screen reads and writes the same SharedPreferences file
 * through {@link #prefs}: the stored server (KEY_SERVER, as JSON), the API token (KEY_TOKEN), the
 * language (KEY_LOCALE), the login type and the parent password.
 */
public final class AppPreferences {
    public final SharedPreferences prefs;

    public AppPreferences(Context context) {
        this.prefs = context.getSharedPreferences("app_settings", Context.MODE_PRIVATE);
    }

    /**
     * The chosen language code, or "" when none has been picked yet.
     */
    public String getLanguage() {
        return prefs.getString("KEY_LOCALE", "");
    }

    public void setParentPassword(String password) {
        prefs.edit().putString("KEY_PARENT_PASSWORD", password).apply();
    }

    /**
     * "0000" until a password is set, the same value a reset writes.
     */
    public String getParentPassword() {
        return prefs.getString("KEY_PARENT_PASSWORD", "0000");
    }
}
