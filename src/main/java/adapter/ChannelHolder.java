/*
 * Holds one row's icon, label, badge and logo views for reuse.
 */
package adapter;

import android.widget.ImageView;
import android.widget.TextView;

public final class ChannelHolder {
    public ImageView icon;
    public TextView label;
    public ImageView badge;
    public ImageView logo;
}
