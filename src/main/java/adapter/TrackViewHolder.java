/*
 * Holds one track row's view plus its check icon and label, which SubtitleTrackAdapter fills in
 * after inflation.
 */
package adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class TrackViewHolder extends RecyclerView.ViewHolder {
    public ImageView iconView;
    public TextView labelView;

    public TrackViewHolder(View itemView) {
        super(itemView);
    }
}
