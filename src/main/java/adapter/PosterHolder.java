package adapter;

import android.widget.ImageView;

/**
 * Holds the single poster view of a row.
 */
public final class PosterHolder {
    public ImageView iconView;
}
