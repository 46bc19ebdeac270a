/*
 * Caches the views of one mode-0 stream row; a field stays null when the inflated layout lacks
 * that view.
 */
package adapter;

import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

public final class VodViewHolder {
    public TextView nameText;

    public ImageView posterImage;

    public ImageView ratingIcon;

    public TextView ratingText;

    public TextView yearText;

    public ProgressBar progressBar;
}
