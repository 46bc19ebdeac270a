/*
 * List adapter that shows programme guide entries, one row per Epg in the inherited filteredItems
 * list. Each row shows the date and time range, the title, a now-playing marker and a catch-up
 * marker. Rows are recycled through an EpgViewHolder kept as the view tag. findNowPlaying finds
 * the current programme's position in the same filtered list, so a caller can use that index
 * directly as a row position.
 */
package adapter;

import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.evroza.app.R;
import com.calroria.xtream.api.model.Epg;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;

import base.BaseActivity;
import util.StringBuilders;

public final class EpgListAdapter extends SortedAdapter {
    /**
     * Shared by every getView call; the English pattern gives labels such as Mon Jan 05 whatever
     * the device locale.
     */
    public final SimpleDateFormat dateFormat;

    public EpgListAdapter(BaseActivity context, ArrayList items) {
        super(context, items);
        this.dateFormat = new SimpleDateFormat("EEE MMM dd", Locale.ENGLISH);
    }

    // returns the index and entry of the programme playing now, or (-1, null)
    public final Pair findNowPlaying() {
         // Scans in list order and returns the first match, so if entries overlap the earliest one
         // wins; the index refers to filteredItems, not to the items passed to the constructor.
         for (int i = 0; i < this.filteredItems.size(); i++) {
            if (((Epg) this.filteredItems.get(i)).isNowPlaying()) {
                 return new Pair(i, this.filteredItems.get(i));
            }
        }
        return new Pair(-1, null);
    }

    /**
     * The row id is just its position, so it changes whenever filtering or sorting moves an entry.
     */
    @Override
    public final long getItemId(int position) {
        return (long) position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        View row;
        EpgViewHolder holder;
        Epg epg = (Epg) this.filteredItems.get(position);
        if (convertView == null) {
            row = LayoutInflater.from(getContext()).inflate(R.layout.item_epg, parent, false);
            holder = new EpgViewHolder();
            holder.nowPlayingIcon = row.findViewById(R.id.imgNowPlaying);
            holder.timeText = row.findViewById(R.id.txtEpgTime);
            holder.titleText = row.findViewById(R.id.txtEpgTitle);
            holder.catchupIcon = row.findViewById(R.id.imgCatchup);
            row.setTag(holder);
        } else {
            row = convertView;
            holder = (EpgViewHolder) convertView.getTag();
        }
        String date = "";
        // If the formatter throws on the start date, the error is swallowed and date stays empty,
        // so the time label is still set.
        try {
            date = this.dateFormat.format(epg.getStartDate());
        } catch (Exception ignored) {
        }
        TextView timeText = holder.timeText;
        ImageView catchupIcon = holder.catchupIcon;
        ImageView nowPlayingIcon = holder.nowPlayingIcon;
        // Appends start, " - " and end to what StringBuilders.startWith returns for the date and "
        // | ".
        timeText.setText(StringBuilders.startWith(date, " | ")
            .append(epg.getFormattedStart())
            .append(" - ")
            .append(epg.getFormattedEnd())
            .toString());
        holder.titleText.setText(epg.getTitle());
        // Both branches set visibility because a recycled row keeps the state of the entry it
        // showed before; INVISIBLE still reserves the icon's space in the layout.
        if (epg.isNowPlaying()) {
            nowPlayingIcon.setVisibility(View.VISIBLE);
        } else {
            nowPlayingIcon.setVisibility(View.INVISIBLE);
        }
        // Catch-up shows only when getHasArchive() equals the boxed value 1; null, 0 or any other
        // value hides it.
        if (epg.getHasArchive() == null || !epg.getHasArchive().equals(1)) {
            catchupIcon.setVisibility(View.INVISIBLE);
        } else {
            catchupIcon.setVisibility(View.VISIBLE);
        }
        return row;
    }
}
