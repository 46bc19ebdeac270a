/*
 * Adapts the player's track list to item_list_option rows. getView reuses or inflates a row, puts
 * the track's display name into txtOption, and sets the row activated for the selected track, so
 * the row's styling can mark it.
 */
package track;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.evroza.app.R;
import com.evroza.app.dialog.player.PlayerTrackDialog;

import app.mediaview.TrackInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of the player's track panel: each track's display name, the one playing marked as
 * activated. A null list shows no rows.
 */
public final class TrackAdapter extends ArrayAdapter<TrackInfo> {
    public final PlayerTrackDialog dialog;

    public TrackAdapter(Context context, PlayerTrackDialog dialog, List<TrackInfo> tracks) {
        // A null list is swapped for an empty ArrayList, so the adapter starts with zero rows.
        super(context, R.layout.item_list_option, tracks == null ? new ArrayList<>() : tracks);
        this.dialog = dialog;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused. A new row is inflated with attachToRoot false because the list
        // view adds it itself.
        View row = convertView != null ? convertView
                : LayoutInflater.from(getContext()).inflate(R.layout.item_list_option, parent, false);
        TrackInfo track = getItem(position);
        ((TextView) row.findViewById(R.id.txtOption)).setText(track.getDisplayName());
        // This is set on every bind because a recycled row may still carry the previous track's
        // activated state.
        row.setActivated(track.selected);
        return row;
    }
}
