package adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import recycler.ItemHolder;

/**
 * Holds the selection icon and the label of one track row.
 */
public final class TrackViewHolder extends ItemHolder {
    public ImageView iconView;
    public TextView labelView;

    public TrackViewHolder(View itemView) {
        super(itemView);
    }
}
