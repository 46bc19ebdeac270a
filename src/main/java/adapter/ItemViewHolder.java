package adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Caches one row's views so a recycled row skips repeated lookups.
 */
public final class ItemViewHolder {
    public View root;
    public ImageView logo;
    public TextView title;
    public TextView subtitle;
    public TextView expiry;
    public ProgressBar progress;
    public ImageView flag;
    public View activeMarker;
}
