package adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Holds the poster and name views of one channel row.
 */
public final class SettingsEntryHolder {
    public ImageView poster;

    public TextView name;
}
