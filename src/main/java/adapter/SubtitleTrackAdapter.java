/*
 * Shows tracks in a RecyclerView with one checked row, tracked by selectedIndex. The constructor
 * filters the given list in place and starts the selection at the first track flagged selected.
 * Each bind sets the label, shows the check icon on the selected row, and attaches a
 * SubtitleClickListener that updates selectedIndex and informs the listener.
 */
package adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.evroza.app.R;
import com.garmenix.lib.api.CategoryFilter;

import app.listener.PlayerSubtitlesHolder;

import app.mediaview.TrackInfo;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.stream.IntStream;

public final class SubtitleTrackAdapter extends RecyclerView.Adapter {
    /**
     * Informed of each changed selection by SubtitleClickListener. It may be null, and the click
     * handler checks for that.
     */
    public final PlayerSubtitlesHolder listener;
    public final ArrayList items;
    /**
     * Index of the checked row in items, or -1 for none. SubtitleClickListener writes it directly
     * and then calls notifyChanged.
     */
    public int selectedIndex;

    public SubtitleTrackAdapter(ArrayList items, PlayerSubtitlesHolder listener) {
        this.listener = listener;
        // removeIf changes the caller's list itself, before the selection is searched, so
        // selectedIndex counts only the items that are kept.
        items.removeIf(new CategoryFilter(1));
        // Example: selected flags [false, true, true] give 1, and a list with no flagged track
        // gives -1.
        this.selectedIndex = IntStream.range(0, items.size())
            .filter(new ActiveItemPredicate(items))
            .findFirst()
            .orElse(-1);
        this.items = items;
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        View inflated = LayoutInflater.from(parent.getContext())
            .inflate(R.layout.item_player_track, parent, false);
        TrackViewHolder holder = new TrackViewHolder(inflated);
        holder.iconView = (ImageView) inflated.findViewById(R.id.imgSelected);
        holder.labelView = (TextView) inflated.findViewById(R.id.txtLabel);
        return holder;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        TrackViewHolder trackHolder = (TrackViewHolder) holder;

        int rowPosition = trackHolder.getPosition();
        View root = trackHolder.itemView;
        ImageView iconView = trackHolder.iconView;

        TrackInfo track = (TrackInfo) this.items.get(rowPosition);
        trackHolder.labelView.setText(track.getDisplayName());

        boolean isSelected = trackHolder.getPosition() == this.selectedIndex;
        if (isSelected) {
            iconView.setVisibility(View.VISIBLE);
            // The selected row takes focus when bound, so focus navigation starts from it.
            root.requestFocus();
        } else {
            iconView.setVisibility(View.INVISIBLE);
        }

        // A new listener is attached on every bind, carrying this holder and the track just bound.
        root.setOnClickListener(new SubtitleClickListener(this, trackHolder, track, 0));
    }

    public final TrackInfo getSelectedItem() {
        // With selectedIndex at -1 or past the end, get throws and null is returned.
        try {
            return (TrackInfo) this.items.get(this.selectedIndex);
        } catch (Exception e) {
            return null;
        }
    }
}
