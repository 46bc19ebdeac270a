package adapter;

import android.widget.ImageView;

/**
 * Holds the single icon view of a row.
 */
public final class PosterHolder {
    public ImageView iconView;
}
