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

/**
 * Lists Epg programmes. Each row shows the date, start and end times, the title, and now-playing
 * and catch-up icons.
 */
public final class EpgListAdapter extends SortedAdapter {
    public final SimpleDateFormat dateFormat;

    public EpgListAdapter(BaseActivity context, ArrayList arrayList) {
        super(context, arrayList);
        // The English locale keeps weekday and month names independent of the device language.
        // SimpleDateFormat is not thread-safe, so this shared instance must not be used
        // concurrently.
        this.dateFormat = new SimpleDateFormat("EEE MMM dd", Locale.ENGLISH);
    }

    // returns the index and entry of the programme playing now, or (-1, null)
    public final Pair findNowPlaying() {
         // Scans in list order and returns the first now-playing entry, with the index boxed into
         // the Pair.
         for (int i = 0; i < this.filteredItems.size(); i++) {
            if (((Epg) this.filteredItems.get(i)).isNowPlaying()) {
                 return new Pair(i, this.filteredItems.get(i));
            }
        }
        return new Pair(-1, null);
    }

    @Override
    public final long getItemId(int i) {
        return (long) i;
    }

    @Override
    public final View getView(int i, View view, ViewGroup viewGroup) {
        View inflate;
        EpgViewHolder epgViewHolder;
        Epg epg = (Epg) this.filteredItems.get(i);
        if (view == null) {
            inflate = LayoutInflater.from(getContext()).inflate(R.layout.item_epg, viewGroup, false);
            epgViewHolder = new EpgViewHolder();
            epgViewHolder.nowPlayingIcon = inflate.findViewById(R.id.imgNowPlaying);
            epgViewHolder.timeText = inflate.findViewById(R.id.txtEpgTime);
            epgViewHolder.titleText = inflate.findViewById(R.id.txtEpgTitle);
            epgViewHolder.catchupIcon = inflate.findViewById(R.id.imgCatchup);
            inflate.setTag(epgViewHolder);
        } else {
            inflate = view;
            epgViewHolder = (EpgViewHolder) view.getTag();
        }
        // Stays empty if formatting fails, so the time text then starts with " | ".
        String format = "";
        try {
            format = this.dateFormat.format(epg.getStartDate());
        } catch (Exception ignored) {
        }
        TextView timeText = epgViewHolder.timeText;
        ImageView catchupIcon = epgViewHolder.catchupIcon;
        ImageView nowPlayingIcon = epgViewHolder.nowPlayingIcon;
        timeText.setText(StringBuilders.startWith(format, " | ")
            .append(epg.getFormattedStart())
            .append(" - ")
            .append(epg.getFormattedEnd())
            .toString());
        epgViewHolder.titleText.setText(epg.getTitle());
        if (epg.isNowPlaying()) {
            nowPlayingIcon.setVisibility(0);
        } else {
            // INVISIBLE rather than GONE keeps the icon's space in the row.
            nowPlayingIcon.setVisibility(4);
        }
        // Only an archive flag equal to Integer 1 shows catch-up; null or any other value hides
        // it.
        if (epg.getHasArchive() == null || !epg.getHasArchive().equals(1)) {
            catchupIcon.setVisibility(4);
        } else {
            catchupIcon.setVisibility(0);
        }
        return inflate;
    }
}
