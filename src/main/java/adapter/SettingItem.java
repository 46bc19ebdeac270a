package adapter;

/**
 * A titled entry; season rows show only its subtitle.
 */
public final class SettingItem {
    public String title;
    public String subtitle;
}
