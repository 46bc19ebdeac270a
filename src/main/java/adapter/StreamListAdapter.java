/*
 * List adapter for stream items (live, VOD, series) that draws the poster, name, rating, selection
 * colors and watch progress; mode picks one of two variants. setItems looks at the first filtered
 * item's type and asks the history manager for VOD or series history for the current server. The
 * callback writes vodHistories or seriesHistories back onto this adapter, and getView matches each
 * row against them. Series progress and the series watched marker also need a SeriesInfo stored in
 * seriesInfos under the stream id. Mode 0 uses two view types and answers through
 * HistoryLoadCallback; other modes add favorite and watched markers and use ItemListObserver.
 */
package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.evroza.app.App;
import com.evroza.app.R;
import com.calroria.xtream.api.model.IBaseStream;
import com.calroria.xtream.api.model.SimpleLiveStream;
import com.calroria.xtream.api.model.SimpleSeries;
import com.calroria.xtream.api.model.SimpleVodStream;
import com.calroria.xtream.api.model.seriesInfo.SeriesInfo;
import com.garmenix.lib.api.IntMapper;
import com.garmenix.lib.api.model.SeriesHistory;
import com.garmenix.lib.api.model.VodStreamHistory;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Optional;

import imageloader.ImageRequest;
import iptv.library.ServerConfig;
import sorting.ItemComparator;
import app.streams.StreamWorker;

public final class StreamListAdapter extends SortedAdapter {
    // selects the layout and history handling variant of this adapter
    public final int mode;
    /**
     * VodStreamHistory entries for the current server. The list starts empty, so rows drawn before
     * the load finishes show no progress. A callback may later replace it, even with null.
     */
    public List vodHistories;
    /**
     * SeriesHistory entries, filled the same way; series rows show no progress while this list is
     * empty.
     */
    public List seriesHistories;
    /**
     * SeriesInfo objects keyed by stream id; while the map is empty, no series row shows progress
     * or a watched marker.
     */
    public final HashMap seriesInfos;

    /**
     * Both colors are resolved once at construction and reused for every row: highlightColor for
     * the selected row's text and rating icon, ratingColor for the rating icon on the other rows.
     */
    public final int highlightColor;
    public final int ratingColor;

    public StreamListAdapter(Context context, ArrayList items, int mode) {
        super(context, items);
        this.mode = mode;
        this.vodHistories = new ArrayList();
        this.seriesHistories = new ArrayList();
        this.seriesInfos = new HashMap();

        this.highlightColor = context.getColor(R.color.primary_variant);
        this.ratingColor = context.getColor(R.color.rating);
    }

    /**
     * Does nothing for a null view, because findViewById returns null when the inflated layout has
     * no such view, for example a layout without a year field.
     */
    public static void applyTextColor(TextView textView, int color) {
        if (textView == null) return;
        textView.setTextColor(color);
    }

    /**
     * Same null guard as applyTextColor; the default getView branch calls this one.
     */
    public static void applyTextColorAlt(TextView textView, int color) {
        if (textView == null) return;
        textView.setTextColor(color);
    }

    /**
     * Only mode 1 supplies its own ordering; every other mode, including 0, uses the base
     * comparator for the given sortMode.
     */
    @Override
    public Comparator getComparator(int sortMode) {
        switch (this.mode) {
            case 1:
                // sortMode 1 orders by the StreamMapper(0) string, ignoring case. sortMode 2 uses
                // the natural order of the key from StreamMapper(1). Any other value uses
                // ItemComparator(6).
                if (sortMode != 1) {
                    return sortMode != 2 ? new ItemComparator(6) : Comparator.comparing(new StreamMapper(1));
                }
                return Comparator.comparing(
                        new StreamMapper(0), String.CASE_INSENSITIVE_ORDER);
            default:
                return super.getComparator(sortMode);
        }
    }

    /**
     * Both variants store the list and then start a history load chosen by the first filtered
     * item's type. No load starts for an empty list, for a first item of another type such as a
     * live stream, or when there is no current server. In those cases the histories from the
     * previous list stay in place.
     */
    @Override
    public final void setItems(List list) {
        switch (this.mode) {
            case 0: {
                super.setItems(list);
                // The type check runs after super.setItems and reads filteredItems rather than the
                // list argument.
                if (this.filteredItems != null && !this.filteredItems.isEmpty()) {
                    // Only index 0 is inspected, so the whole list is handled as VOD or as series
                    // according to its first entry.
                    if (this.filteredItems.get(0) instanceof SimpleVodStream) {
                        ArrayList filteredItems = this.filteredItems;
                        if (filteredItems != null && !filteredItems.isEmpty()) {
                            ServerConfig serverConfig = App.instance.getCurrentServer();
                            // History is loaded per server, keyed by serverConfig.id;
                            // HistoryLoadCallback in mode 0 handles only onVodHistoryLoaded, which
                            // matches this VOD request.
                            if (serverConfig != null) {
                                App.instance.getHistoryManager().loadVodHistory(
                                        serverConfig.id,
                                        new HistoryLoadCallback(this, 0));
                            }
                        }
                    } else if (this.filteredItems.get(0) instanceof SimpleSeries) {
                        // Callback mode 1 handles only series histories, and it also requests
                        // SeriesInfo for each history it receives.
                        ArrayList filteredItems = this.filteredItems;
                        if (filteredItems != null && !filteredItems.isEmpty()) {
                            ServerConfig serverConfig = App.instance.getCurrentServer();
                            if (serverConfig != null) {
                                App.instance.getHistoryManager().loadSeriesHistory(
                                        serverConfig.id,
                                        new HistoryLoadCallback(this, 1));
                            }
                        }
                    }
                }
                break;
            }
            default:
                super.setItems(list);
                // Other modes reuse loadHistories, which can also be called later to reload
                // history without replacing the items.
                loadHistories();
        }
    }

    /**
     * Same checks as mode 0 of setItems, but the answer comes through ItemListObserver, tagged 0
     * for VOD and 1 for series.
     */
    public  void loadHistories()
    {
        if (this.filteredItems != null && !this.filteredItems.isEmpty()) {
            if (this.filteredItems.get(0) instanceof SimpleVodStream) {
                ArrayList filteredItems = this.filteredItems;
                if (filteredItems != null && !filteredItems.isEmpty()) {
                    ServerConfig serverConfig = App.instance.getCurrentServer();
                    if (serverConfig != null) {
                        App.instance.getHistoryManager().loadVodHistory(serverConfig.id,
                                new ItemListObserver(this, 0));
                    }
                }
            } else if (this.filteredItems.get(0) instanceof SimpleSeries) {
                ArrayList filteredItems = this.filteredItems;
                if (filteredItems != null && !filteredItems.isEmpty()) {
                    ServerConfig serverConfig = App.instance.getCurrentServer();
                    if (serverConfig != null) {
                        App.instance.getHistoryManager().loadSeriesHistory(serverConfig.id, new ItemListObserver(this, 1));
                    }
                }
            }
        }
    }

    /**
     * The row id equals the position in every mode, so ids change whenever sorting or filtering
     * reorders rows.
     */
    @Override
    public final long getItemId(int position) {
        switch (this.mode) {
            case 0:
                return position;
            default:
                return position;
        }
    }

    /**
     * In mode 0, live streams get type 0 and all other streams type 1, matching the two layouts
     * getView inflates. Together with getViewTypeCount returning 2, the list hands back only a
     * convertView of the same type.
     */
    @Override
    public int getItemViewType(int position) {
        switch (this.mode) {
            case 0:
                return !(((IBaseStream) this.filteredItems.get(position)) instanceof SimpleLiveStream)
                        ? 1
                        : 0;
            default:
                return super.getItemViewType(position);
        }
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        // The two branches share the poster, name, progress and highlight logic; mode 0 also fills
        // the rating text, while the default branch adds favorite and watched markers.
        switch (this.mode) {
            case 0: {
                View row;
                VodViewHolder vodViewHolder;
                IBaseStream stream = (IBaseStream) this.filteredItems.get(position);
                int itemViewType = getItemViewType(position);
                if (convertView == null) {
                    // The layout follows getItemViewType, so a recycled convertView already has
                    // this row's layout and only the holder needs rebinding.
                    if (itemViewType == 0) {
                        row = LayoutInflater.from(getContext())
                                .inflate(R.layout.item_livestream, parent, false);
                    } else {
                        row =
                                LayoutInflater.from(getContext())
                                    .inflate(
                                        R.layout.item_general_vod_continue_watching,
                                        parent,
                                        false);
                    }
                    // Any holder field may be null when the chosen layout lacks that view, which
                    // is why the binding below checks each text, icon and bar before use.
                    vodViewHolder = new VodViewHolder();
                    row.findViewById(R.id.layoutPoster);
                    vodViewHolder.ratingIcon = row.findViewById(R.id.imgRating);
                    vodViewHolder.ratingText = row.findViewById(R.id.txtRating);
                    vodViewHolder.yearText = row.findViewById(R.id.txtYear);
                    vodViewHolder.posterImage = row.findViewById(R.id.imgPoster);
                    vodViewHolder.nameText = row.findViewById(R.id.txtName);
                    vodViewHolder.progressBar = row.findViewById(R.id.watchingProgress);
                    row.setTag(vodViewHolder);
                } else {
                    row = convertView;
                    vodViewHolder = (VodViewHolder) convertView.getTag();
                }
                // A null or whitespace-only poster URL sets the default poster directly; otherwise
                // the loader is given the default poster as both placeholder and error image.
                if (stream.getPoster() != null && !stream.getPoster().trim().isEmpty()) {
                    ImageRequest request =
                        App.instance.getImageLoader().load(stream.getPoster());
                    request.placeholder(R.drawable.default_poster);
                    request.error(R.drawable.default_poster);
                    request.into(vodViewHolder.posterImage);
                } else {
                    vodViewHolder.posterImage.setImageResource(R.drawable.default_poster);
                }
                TextView nameText = vodViewHolder.nameText;
                ImageView ratingIcon = vodViewHolder.ratingIcon;
                TextView yearText = vodViewHolder.yearText;
                TextView ratingText = vodViewHolder.ratingText;
                // Name and rating are set only when their views exist in this row's layout.
                if (nameText != null) {
                    nameText.setText(stream.getName());
                }
                // Live streams, and any type other than VOD or series, get an empty rating, so a
                // recycled row drops the old value.
                if (ratingText != null) {
                    ratingText.setText(
                            stream instanceof SimpleVodStream
                                    ? ((SimpleVodStream) stream).getRating()
                                    : stream instanceof SimpleSeries
                                            ? ((SimpleSeries) stream).getRating()
                                            : ""
                    );
                }
                ProgressBar progressBar = vodViewHolder.progressBar;
                if (progressBar != null) {
                    // Reset first because the row may be recycled; a row with no matching history
                    // then shows an empty bar.
                    progressBar.setProgress(0);
                    if (stream instanceof SimpleVodStream) {
                        List list = this.vodHistories;
                        if (list != null) {
                            // The first history with this stream's id fills the bar: max is the
                            // total seconds and progress the watched seconds, both narrowed to
                            // int. For example, 5400 and 2700 show half.
                            Optional match = list
                                .stream().filter(
                                    new VodHistoryMatcher(
                                        (SimpleVodStream) stream, 0))
                                .findFirst();
                            if (match.isPresent()) {
                                VodStreamHistory vodStreamHistory = (VodStreamHistory) match.get();
                                progressBar.setMax((int) vodStreamHistory.getTotalSeconds());
                                progressBar.setProgress(
                                        (int) vodStreamHistory.getWatchedSeconds());
                            }
                        }
                    } else {
                        boolean isSeries =  stream instanceof SimpleSeries;
                        if (isSeries) {
                            List histories = this.seriesHistories;
                            if (histories != null && !histories.isEmpty()) {
                                // Series progress needs both a loaded history list and at least
                                // one SeriesInfo; otherwise the bar stays at 0.
                                HashMap infos = this.seriesInfos;
                                if (infos != null && !infos.isEmpty()) {
                                    SeriesHistory history = new SeriesHistory();
                                    try {
                                        // When no history has this series' id, or the search
                                        // throws, history remains a new SeriesHistory, so the
                                        // episode checks below run on an object rather than on
                                        // null.
                                        history = (SeriesHistory) this.seriesHistories
                                            .stream()
                                            .filter(
                                                new SeriesHistoryMatcher(
                                                    (SimpleSeries) stream, 0))
                                            .findFirst()
                                            .orElse(new SeriesHistory());
                                    } catch (Exception ignored) {
                                    }
                                        // Progress appears only if this series has recorded
                                        // episodes and its SeriesInfo is stored in seriesInfos
                                        // under the stream id.
                                        if (history.getEpisodes() != null &&
                                            !history.getEpisodes().isEmpty() &&
                                            infos.get(stream.getId()) != null) {
                                            SeriesInfo seriesInfo = (SeriesInfo) infos.get(stream.getId());
                                            if (seriesInfo != null &&
                                                seriesInfo.getEpisodes() != null &&
                                                !seriesInfo.getEpisodes().isEmpty()) {
                                                // Max sums what IntMapper(1) yields for each value
                                                // of the info's episodes map, and progress is the
                                                // count of recorded episodes. With mapped values 10
                                                // and 12 and 5 recorded episodes, the bar shows 5 of
                                                // 22.
                                                progressBar.setMax(
                                                    seriesInfo.getEpisodes()
                                                    .values().stream()
                                                    .mapToInt(new IntMapper(1))
                                                    .sum());
                                                progressBar.setProgress(history.getEpisodes().size());
                                            }
                                        }
                                    }
                                }
                        }
                    }
                }
                // selectedPosition comes from the base adapter. The selected row gets
                // highlightColor on its texts and rating icon, and every other row is set back to
                // white text with ratingColor on the icon. Both states must be written because
                // rows are recycled.
                if (this.selectedPosition == position) {
                    int highlight = highlightColor;
                    applyTextColor(nameText, highlight);
                    applyTextColor(ratingText, highlight);
                    applyTextColor(yearText, highlight);
                    if (ratingIcon != null) {
                        ratingIcon.setColorFilter(highlight);
                    }
                } else {
                    int white = android.graphics.Color.WHITE;
                    applyTextColor(nameText, white);
                    applyTextColor(ratingText, white);
                    applyTextColor(yearText, white);
                    if (ratingIcon != null) {
                        ratingIcon.setColorFilter(ratingColor);
                    }
                }
                return row;
            }
            // The default mode chooses the layout from the stream type and keeps the base
            // view-type handling.
            default: {
                View row;
                ItemViewHolder itemViewHolder;
                IBaseStream stream = (IBaseStream) this.filteredItems.get(position);
                if (convertView == null) {
                    // Live streams get the live layout and all other streams the general VOD
                    // layout.
                    if (stream instanceof SimpleLiveStream) {
                        row = LayoutInflater.from(getContext())
                            .inflate(R.layout.item_livestream, parent, false);
                    } else {
                        row = LayoutInflater.from(getContext())
                                .inflate(R.layout.item_general_vod, parent, false);
                    }
                    itemViewHolder = new ItemViewHolder();
                    row.findViewById(R.id.layoutPoster);
                    itemViewHolder.watchedIcon = row.findViewById(R.id.imgWatched);
                    itemViewHolder.favoriteIcon = row.findViewById(R.id.imgFavorite);
                    itemViewHolder.ratingIcon = row.findViewById(R.id.imgRating);
                    itemViewHolder.ratingText = row.findViewById(R.id.txtRating);
                    itemViewHolder.yearText = row.findViewById(R.id.txtYear);
                    itemViewHolder.posterImage = row.findViewById(R.id.imgPoster);
                    itemViewHolder.nameText = row.findViewById(R.id.txtName);
                    itemViewHolder.progressBar = row.findViewById(R.id.watchingProgress);
                    row.setTag(itemViewHolder);
                } else {
                    row = convertView;
                    itemViewHolder = (ItemViewHolder) convertView.getTag();
                }
                if (stream.getPoster() != null &&
                    !stream.getPoster().trim().isEmpty()) {
                    ImageRequest request = App.instance.getImageLoader().load(stream.getPoster());
                    request.noFade = true;
                    request.placeholder(R.drawable.default_poster);
                    request.error(R.drawable.default_poster);
                    request.into(itemViewHolder.posterImage);
                } else {
                    itemViewHolder.posterImage.setImageResource(R.drawable.default_poster);
                }
                TextView nameText = itemViewHolder.nameText;
                ImageView ratingIcon = itemViewHolder.ratingIcon;
                TextView yearText = itemViewHolder.yearText;
                TextView ratingText = itemViewHolder.ratingText;
                if (nameText != null) {
                    nameText.setText(stream.getName());
                }
                ProgressBar progressBar = itemViewHolder.progressBar;
                // Read once here because both the progress section and the watched-marker section
                // below need it.
                HashMap infos = this.seriesInfos;
                if (progressBar != null) {
                    progressBar.setProgress(0);
                    if (stream instanceof SimpleVodStream) {
                        List histories = this.vodHistories;
                        if (histories != null) {
                            // Same VOD lookup as in mode 0, here with matcher mode 2; the
                            // matcher's mode does not change the comparison.
                            Optional match = histories
                                .stream()
                                .filter(
                                    new VodHistoryMatcher(
                                        (SimpleVodStream) stream, 2))
                                .findFirst();
                            if (match.isPresent()) {
                                VodStreamHistory vodStreamHistory = (VodStreamHistory) match.get();
                                progressBar.setMax((int) vodStreamHistory.getTotalSeconds());
                                progressBar.setProgress(
                                    (int) vodStreamHistory.getWatchedSeconds());
                            }
                        }
                    } else {
                        boolean isSeries = stream instanceof SimpleSeries;
                        if (isSeries) {
                            List histories = this.seriesHistories;
                            if (histories != null &&
                                !histories.isEmpty() &&
                                infos != null &&
                                !infos.isEmpty()) {
                                // Series progress follows the mode 0 rules: a matching history
                                // with episodes, a SeriesInfo for the id, and the summed episode
                                // count as max.
                                SeriesHistory history = new SeriesHistory();
                                try {
                                    history = (SeriesHistory)
                                        this.seriesHistories
                                        .stream()
                                        .filter(
                                            new SeriesHistoryMatcher(
                                                (SimpleSeries)
                                                stream,
                                                2))
                                        .findFirst()
                                        .orElse(new SeriesHistory());
                                } catch (Exception ignored) {
                                }
                                if (history.getEpisodes() != null &&
                                    !history.getEpisodes().isEmpty() &&
                                    infos.get(stream.getId()) != null) {
                                    SeriesInfo seriesInfo = (SeriesInfo) infos.get(stream.getId());
                                    if (seriesInfo != null &&
                                        seriesInfo.getEpisodes() != null &&
                                        !seriesInfo.getEpisodes().isEmpty()) {
                                        int episodeCount = seriesInfo.getEpisodes()
                                            .values()
                                            .stream()
                                            .mapToInt(new IntMapper(1))
                                            .sum();
                                        progressBar.setMax(episodeCount);
                                        progressBar.setProgress(history.getEpisodes().size());
                                    }
                                }
                            }
                        }
                    }
                }
                View favoriteIcon = itemViewHolder.favoriteIcon;
                if (favoriteIcon != null) {
                    // The marker shows only when StreamWorker reports
                    // this id under "VOD" or "SERIES". Live streams always keep it hidden.
                    favoriteIcon.setVisibility(View.GONE);
                    if (stream instanceof SimpleVodStream) {
                        StreamWorker streamWorker = App.instance.getStreamWorker();
                        int id = stream.getId();
                        if (streamWorker.containsStreamId(id, "VOD")) {
                            favoriteIcon.setVisibility(View.VISIBLE);
                        } else {
                            favoriteIcon.setVisibility(View.GONE);
                        }
                    } else if (stream instanceof SimpleSeries) {
                        StreamWorker streamWorker = App.instance.getStreamWorker();
                        int id = stream.getId();
                        if (streamWorker.containsStreamId(id, "SERIES")) {
                            favoriteIcon.setVisibility(View.VISIBLE);
                        } else {
                            favoriteIcon.setVisibility(View.GONE);
                        }
                    }
                }
                // The watched marker is hidden first and shown only on a positive match, so a
                // recycled row starts without it.
                View watchedView = itemViewHolder.watchedIcon;
                if (watchedView != null) {
                    watchedView.setVisibility(View.GONE);
                    if (stream instanceof SimpleVodStream) {
                        List histories = this.vodHistories;
                        if (histories != null) {
                            // Any VOD history entry with this stream id shows the marker, however
                            // many seconds were watched.
                            Optional match = histories
                                .stream()
                                .filter(
                                    new VodHistoryMatcher(
                                        (SimpleVodStream) stream, 1))
                                .findFirst();
                            if (match.isPresent()) {
                                watchedView.setVisibility(View.VISIBLE);
                            }
                        }
                    } else {
                        boolean isSeries = stream instanceof SimpleSeries;
                        if (isSeries) {
                            // A series counts as watched when its history lists at least one
                            // episode and seriesInfos holds its SeriesInfo; without that info the
                            // marker stays hidden even if history exists.
                            List histories = this.seriesHistories;
                            if (histories != null &&
                                !histories.isEmpty() &&
                                infos != null &&
                                !infos.isEmpty()) {
                                SeriesHistory history = new SeriesHistory();
                                try {
                                    history = (SeriesHistory)
                                        this.seriesHistories
                                        .stream()
                                        .filter(
                                            new SeriesHistoryMatcher(
                                                (SimpleSeries)
                                                stream,
                                                1))
                                        .findFirst()
                                        .orElse(new SeriesHistory());
                                } catch (Exception ignored) {
                                }
                                if (history.getEpisodes() != null &&
                                    !history.getEpisodes().isEmpty() &&
                                    infos.get(stream.getId()) != null) {
                                    watchedView.setVisibility(View.VISIBLE);
                                }
                            }
                        }
                    }
                }
                // Same highlighting as mode 0, done through applyTextColorAlt.
                if (this.selectedPosition == position) {
                    int highlight = highlightColor;
                    applyTextColorAlt(nameText, highlight);
                    applyTextColorAlt(ratingText, highlight);
                    applyTextColorAlt(yearText, highlight);
                    if (ratingIcon != null) {
                        ratingIcon.setColorFilter(highlight);
                    }
                } else {
                    int white = android.graphics.Color.WHITE;
                    applyTextColorAlt(nameText, white);
                    applyTextColorAlt(ratingText, white);
                    applyTextColorAlt(yearText, white);
                    if (ratingIcon != null) {
                        ratingIcon.setColorFilter(ratingColor);
                    }
                }
                return row;
            }
        }
    }

    /**
     * Mode 0 declares two view types, 0 for live and 1 for the rest, to match getItemViewType;
     * other modes use the base count.
     */
    @Override
    public int getViewTypeCount() {
        switch (this.mode) {
            case 0:
                return 2;
            default:
                return super.getViewTypeCount();
        }
    }
}
