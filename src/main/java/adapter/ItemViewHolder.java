/*
 * Holds the poster, name, year, rating, progress, watched and favorite views of one item row, so
 * they are looked up only once per view.
 */
package adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

public final class ItemViewHolder {
    public View watchedIcon;
    public ImageView ratingIcon;
    public TextView ratingText;
    public TextView yearText;
    public TextView nameText;
    public ProgressBar progressBar;
    public ImageView posterImage;
    public View favoriteIcon;
}
