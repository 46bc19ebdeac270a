/*
 * Caches the now-playing icon, time, title and catch-up icon views of one EPG row.
 */
package adapter;

import android.widget.ImageView;
import android.widget.TextView;

public final class EpgViewHolder {
    public ImageView nowPlayingIcon;
    public TextView timeText;
    public TextView titleText;
    public ImageView catchupIcon;
}
