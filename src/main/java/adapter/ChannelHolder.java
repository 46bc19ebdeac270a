package adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Caches the favourite icon, name, now-playing icon and logo views of one channel row.
 */
public final class ChannelHolder {
    public ImageView favoriteIcon;
    public TextView name;
    public ImageView nowPlayingIcon;
    public ImageView logo;
}
