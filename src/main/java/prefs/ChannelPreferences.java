package prefs;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The channel number last entered with the number keys on the live TV screen, kept across starts.
 */
public final class ChannelPreferences {
    private static final String KEY_LAST_CHANNEL = "KEY_LAST_CHANNEL";

    public static ChannelPreferences instance;

    private final SharedPreferences preferences;
    /** The 1-based channel number as typed, or null when none was entered. */
    public String lastChannel;

    public ChannelPreferences(Context context) {
        preferences = context.getApplicationContext().getSharedPreferences("channel_prefs", Context.MODE_PRIVATE);
        lastChannel = preferences.getString(KEY_LAST_CHANNEL, null);
    }

    public void setLastChannel(String channel) {
        lastChannel = channel;
        preferences.edit().putString(KEY_LAST_CHANNEL, channel).apply();
    }
}
