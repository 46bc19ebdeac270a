/*
 * Renders list rows in one of five forms, fixed by viewType at construction: categories with an
 * optional count, live channels with logo, favorite marker and now-playing badge, base categories
 * with stream counts, season subtitles, and settings entries with an icon. Each getView branch
 * inflates layoutRes once per new row, caches its child views in a holder set as the view tag, and
 * reuses that holder for recycled rows. selectedPosition from SortedAdapter picks the single row
 * drawn black instead of white. selectedId sets the activated state by position, or for channels
 * marks the playing stream; updateCounts rewrites category counts and redraws.
 */
package adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.evroza.app.App;
import com.evroza.app.R;
import com.evroza.app.activity.SeriesSeasonsActivity;
import com.evroza.app.activity.SettingsActivity;
import com.calroria.xtream.api.model.BaseCategory;
import com.calroria.xtream.api.model.SimpleLiveStream;
import com.garmenix.lib.api.model.SortedCategory;

import java.util.ArrayList;
import java.util.Map;

import imageloader.ImageRequest;
import app.streams.StreamWorker;

public final class CategoryAdapter extends SortedAdapter {
    /**
     * Fixed per instance, so every recycled row carries the holder type that its getView branch
     * casts the tag to. Any value other than 0 to 3 falls to the settings branch.
     */
    public final int viewType; // 0: sorted categories, 1: live channels, 2: base categories, 3: seasons, 4: settings
    /**
     * Inflated for every new row. In the first constructor it comes from the caller and must
     * contain the ids the channel branch reads, such as imgNowPlaying, imgIcon, txtName and
     * imgFavorite.
     */
    public final int layoutRes;
    /**
     * Category, season and settings rows compare it with their position to set the activated
     * state; channel rows compare it with the stream id. Three constructors set -1, which matches
     * no position, while the first leaves the Java default 0.
     */
    public int selectedId;

    @Override
    public final long getItemId(int position) {
        switch (viewType) {
            case 0:
                return position;
            case 1:
                return position;
            case 2:
                return position;
            case 3:
                return position;
            default:
                return position;
        }
    }

    /**
     * Channel-list form: viewType 1 with a caller-chosen layout; selectedId is not set here and so
     * starts at 0.
     */
    public CategoryAdapter(Context context, ArrayList items, int layoutRes) {
        super(context, items);
        viewType = 1;
        this.layoutRes = layoutRes;
    }

    /**
     * The byte argument only separates this signature from the first constructor, which also takes
     * an int third argument, and its value is never read. Whatever viewType is given, rows use the
     * item_category_2 layout.
     */
    public CategoryAdapter(Context context, ArrayList items, int viewType, byte dummy) {
        super(context, items);
        this.viewType = viewType;
        this.selectedId = -1;
        this.layoutRes = R.layout.item_category_2;
    }

    /**
     * viewType 4 sends every row to the default branch of getView, so the items must be
     * SettingsEntry objects.
     */
    public CategoryAdapter(SettingsActivity context, ArrayList items) {
        super(context, items);
        viewType = 4;
        this.selectedId = -1;
        this.layoutRes = R.layout.item_setting_section;
    }

    /**
     * viewType 3 rows cast each item to SeasonItem.
     */
    public CategoryAdapter(SeriesSeasonsActivity context, ArrayList items) {
        super(context, items);
        viewType = 3;
        this.selectedId = -1;
        this.layoutRes = R.layout.item_season;
    }


    /**
     * Every filtered item is cast to SortedCategory, so this only suits view type 0, and map
     * values must be Integer. Each category id is looked up in the map and a missing key gives 0.
     * For example, the map {"12"→5} sets category 12 to 5 and all others to 0. A null or empty map
     * sets every count to 0, which hides all count labels. Items that are only in originalItems
     * keep their old counts.
     */
    public void updateCounts(Map categoryCounts) {
        if (categoryCounts != null && !categoryCounts.isEmpty()) {
            for (Object item : filteredItems) {
                SortedCategory category = (SortedCategory) item;
                category.setCount((Integer) categoryCounts.getOrDefault(category.getCategoryId(), 0));
            }
        } else {
            for (Object item : filteredItems) {
                ((SortedCategory) item).setCount(0);
            }
        }
        // Redraws so the new counts and their visibility take effect.
        notifyDataSetChanged();
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        switch (viewType) {
            case 0: {
                CategoryHolder holder;
                SortedCategory sortedCategory = (SortedCategory) filteredItems.get(position);
                // A null convertView means a fresh row: views are found once and kept in the tag,
                // so later bindings of the same row skip findViewById.
                if (convertView == null) {
                    convertView = LayoutInflater.from(getContext()).inflate(layoutRes, parent, false);
                    holder = new CategoryHolder();
                    holder.icon = convertView.findViewById(R.id.imgIcon);
                    holder.name = convertView.findViewById(R.id.txtName);
                    holder.count = convertView.findViewById(R.id.txtCount);
                    convertView.setTag(holder);
                } else {
                    holder = (CategoryHolder) convertView.getTag();
                }
                TextView name = holder.name;
                TextView count = holder.count;
                ImageView icon = holder.icon;
                name.setText(sortedCategory.getName());
                // Only the fav and recent ids get an icon; a null id is checked first and, like
                // any other id, hides the icon.
                if (sortedCategory.getCategoryId() != null && sortedCategory.getCategoryId().equals("fav")) {
                    icon.setVisibility(View.VISIBLE);
                    icon.setImageResource(R.drawable.ic_favorite_outline);
                }else if (sortedCategory.getCategoryId() != null && sortedCategory.getCategoryId().equals("recent")) {
                    icon.setVisibility(View.VISIBLE);
                    icon.setImageResource(R.drawable.ic_history);
                } else {
                    icon.setVisibility(View.GONE);
                }
                // The activated state follows selectedId while the colors follow selectedPosition,
                // so the two marks can fall on different rows.
                convertView.setActivated(selectedId==position);
                // Both branches set every color, because a recycled row would otherwise keep the
                // colors of the row it last showed.
                if(selectedPosition==position){
                    name.setTextColor(Color.BLACK);
                    count.setTextColor(Color.BLACK);
                    icon.setColorFilter(Color.BLACK);
                }else {
                    name.setTextColor(Color.WHITE);
                    count.setTextColor(Color.WHITE);
                    icon.setColorFilter(Color.WHITE);
                }
                // A count of 7 shows as "(7)"; 0 or below hides the label, which is what
                // updateCounts produces for missing ids.
                if (sortedCategory.getCount() > 0) {
                    count.setText("(" + sortedCategory.getCount() + ")");
                    count.setVisibility(View.VISIBLE);
                } else {
                    count.setVisibility(View.GONE);
                }
                return convertView;
            }
            case 1: {
                ChannelHolder holder;
                SimpleLiveStream channel = (SimpleLiveStream) filteredItems.get(position);
                if (convertView == null) {
                    convertView = LayoutInflater.from(getContext()).inflate(layoutRes, parent, false);
                    holder = new ChannelHolder();
                    holder.badge = convertView.findViewById(R.id.imgNowPlaying);
                    holder.logo = convertView.findViewById(R.id.imgIcon);
                    holder.label = convertView.findViewById(R.id.txtName);
                    convertView.findViewById(R.id.imgCatchup);
                    convertView.findViewById(R.id.imgEpg);
                    // In this holder the icon field holds the favorite marker, while the logo
                    // field holds the channel image.
                    holder.icon = convertView.findViewById(R.id.imgFavorite);
                    convertView.setTag(holder);
                } else {
                    holder = (ChannelHolder) convertView.getTag();
                }
                // A null, empty or whitespace-only poster sets the default icon directly with no
                // image request. Otherwise the loader shows the default icon while loading and if
                // loading fails.
                if (channel.getPoster() == null || channel.getPoster().trim().isEmpty()) {
                    holder.logo.setImageResource(R.drawable.default_icon);
                } else {
                    // The request options are assigned before into(holder.logo), the last call
                    // made on the request.
                    ImageRequest iconRequestBuilder = App.instance.getImageLoader().load(channel.getPoster());
                    iconRequestBuilder.noFade = true;
                    iconRequestBuilder.placeholder(R.drawable.default_icon);
                    iconRequestBuilder.error(R.drawable.default_icon);
                    iconRequestBuilder.into(holder.logo);
                }
                TextView label = holder.label;
                ImageView nowPlayingIcon = holder.badge;
                ImageView favorite = holder.icon;
                label.setText(channel.getName());
                // Here selectedId is compared with the stream id, not the position, so only the
                // row of that stream shows the now-playing icon.
                nowPlayingIcon.setVisibility(channel.getStreamId() == selectedId ? View.VISIBLE : View.GONE);

                if(selectedPosition==position){
                    label.setTextColor(Color.BLACK);
                    nowPlayingIcon.setColorFilter(Color.BLACK);
                    favorite.setColorFilter(Color.BLACK);
                }else {
                    label.setTextColor(Color.WHITE);
                    nowPlayingIcon.setColorFilter(Color.WHITE);
                    favorite.setColorFilter(Color.WHITE);
                }


                // A channel shows the favorite marker when the stream worker holds its id under
                // the LIVE type. INVISIBLE rather than GONE keeps the marker's space, so labels
                // stay aligned across rows.
                StreamWorker streamWorker = App.instance.getStreamWorker();
                if (streamWorker.containsStreamId(channel.getStreamId(),"LIVE")) {
                    favorite.setVisibility(View.VISIBLE);
                } else {
                    favorite.setVisibility(View.INVISIBLE);
                }
                return convertView;
            }
            // Uses the same view ids as case 0 but reads BaseCategory, taking the name from
            // getCategoryName.
            case 2:{
                BaseCategoryHolder holder;
                BaseCategory baseCategory = (BaseCategory) filteredItems.get(position);
                if (convertView == null) {
                    convertView = LayoutInflater.from(getContext()).inflate(layoutRes, parent, false);
                    holder = new BaseCategoryHolder();
                    holder.icon = convertView.findViewById(R.id.imgIcon);
                    holder.name = convertView.findViewById(R.id.txtName);
                    holder.count = convertView.findViewById(R.id.txtCount);
                    convertView.setTag(holder);
                }else {
                    holder = (BaseCategoryHolder) convertView.getTag();
                }
                TextView name = holder.name;
                TextView count = holder.count;
                ImageView icon = holder.icon;

                name.setText(baseCategory.getCategoryName());
                // Activated by position, the same as categories, seasons and settings.
                convertView.setActivated(selectedId == position);
                if (baseCategory.getCategoryId() != null && baseCategory.getCategoryId().equals("fav")) {
                    icon.setVisibility(View.VISIBLE);
                    icon.setImageResource(R.drawable.ic_favorite_outline);
                }else if (baseCategory.getCategoryId() != null && baseCategory.getCategoryId().equals("recent")) {
                    icon.setVisibility(View.VISIBLE);
                    icon.setImageResource(R.drawable.ic_history);
                } else {
                    icon.setVisibility(View.GONE);
                }
                if(selectedPosition==position){
                    name.setTextColor(Color.BLACK);
                    count.setTextColor(Color.BLACK);
                    icon.setColorFilter(Color.BLACK);
                }else {
                    name.setTextColor(Color.WHITE);
                    count.setTextColor(Color.WHITE);
                    icon.setColorFilter(Color.WHITE);
                }
                // Counts come from getStreamCount here, not from updateCounts; 0 or less hides
                // the label.
                if (baseCategory.getStreamCount() > 0) {
                    count.setText("(" + baseCategory.getStreamCount() + ")");
                    count.setVisibility(View.VISIBLE);
                } else {
                    count.setVisibility(View.GONE);
                }
                return convertView;
            }
            case 3: {
                SeasonHolder holder;
                // Season rows hold SeasonItem objects and show only their subtitle.
                SeasonItem item = (SeasonItem) filteredItems.get(position);
                if (convertView == null) {
                    convertView = LayoutInflater.from(getContext()).inflate(layoutRes, parent, false);
                    holder = new SeasonHolder();
                    holder.title = convertView.findViewById(R.id.txtName);
                    convertView.setTag(holder);
                } else {
                    holder = (SeasonHolder) convertView.getTag();
                }
                TextView title = holder.title;
                title.setText(item.subtitle);
                // A season row is activated when selectedId equals its position; its text color
                // still depends only on selectedPosition.
                convertView.setActivated(selectedId == position);

                if(selectedPosition==position){
                    title.setTextColor(Color.BLACK);
                }else {
                    title.setTextColor(Color.WHITE);
                }
                return convertView;
            }
            // Reached for viewType 4 and for any value not matched above.
            default: {
                // Setting
                SettingsEntryHolder holder;
                // Settings rows hold SettingsEntry objects with a title and an icon resource.
                SettingsEntry entry = (SettingsEntry) filteredItems.get(position);

                if (convertView == null) {
                    convertView = LayoutInflater.from(getContext()).inflate(layoutRes, parent, false);
                    holder = new SettingsEntryHolder();
                    holder.poster = convertView.findViewById(R.id.imgIcon);
                    holder.name = convertView.findViewById(R.id.txtName);
                    convertView.setTag(holder);
                } else {
                    holder = (SettingsEntryHolder) convertView.getTag();
                }
                TextView title = holder.name;
                ImageView icon = holder.poster;
                title.setText(entry.title);
                convertView.setActivated(selectedId == position);
                icon.setVisibility(View.VISIBLE);
                // The icon is made visible and set from iconRes on every binding.
                icon.setImageResource(entry.iconRes);
                if(selectedPosition==position){
                    // Settings rows are colored by tinting the row's direct children, not through
                    // named holder views.
                    tintChildren((ViewGroup) convertView, Color.BLACK);
                }else {
                    tintChildren((ViewGroup) convertView, Color.WHITE);
                }

                return convertView;
            }
        }
    }


    /**
     * Colors only the direct children of container: a TextView gets a text color, and an ImageView
     * gets an SRC_IN filter that recolors its opaque pixels. Nested groups and other views are
     * skipped, so an icon or title inside an inner layout keeps its color.
     */
    public static void tintChildren(ViewGroup container, int color) {
        for (int i = 0; i < container.getChildCount(); i++) {
            View child = container.getChildAt(i);
            if (child instanceof TextView) {
                ((TextView) child).setTextColor(color); // Set text color
            } else if (child instanceof ImageView) {
                ((ImageView) child).setColorFilter(color, PorterDuff.Mode.SRC_IN); // Set image tint
            }
        }
    }
}
