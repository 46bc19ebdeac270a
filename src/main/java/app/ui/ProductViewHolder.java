package app.ui;

import android.view.View;

/**
 * Holds the row view of one subscription product, for the row's focus listener.
 */
public final class ProductViewHolder {
    public View itemView;
}
