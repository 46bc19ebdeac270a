package adapter;

import android.widget.ImageView;

/**
 * Holds the poster view of a row.
 */
public final class PosterHolder {
    public ImageView posterView;
}
