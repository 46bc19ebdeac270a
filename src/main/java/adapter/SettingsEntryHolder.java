package adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Holds the icon and name views of one settings row.
 */
public final class SettingsEntryHolder {
    public ImageView poster;

    public TextView name;
}
