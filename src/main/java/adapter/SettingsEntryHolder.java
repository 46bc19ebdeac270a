package adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Holds the icon and title views of one settings row.
 */
public final class SettingsEntryHolder {
    public ImageView icon;

    public TextView title;
}
