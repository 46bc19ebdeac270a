package adapter;

/**
 * A section of the settings grid: the key SettingsItemListener opens it by, its icon and title.
 */
public final class SettingsEntry {
    public final String key;
    public final int iconRes;
    public final String title;

    public SettingsEntry(String key, int iconRes, String title) {
        this.key = key;
        this.iconRes = iconRes;
        this.title = title;
    }
}
