/*
 * Routes the outcome callbacks of API requests to the screen that issued them. Each instance pairs
 * a kind number with a target. Every callback that switches on kind casts target to the screen
 * type for that kind, for example 1 for BaseListActivity, 2 for LiveStreamsActivity and 13 for
 * CategoryHideFragment. Kinds a callback does not list fall through and do nothing.
 * onProductsLoaded and onMovieHistoryLoaded ignore kind and always cast target directly. The
 * handlers update views, adapters, loading flags and shared App state such as preferences, the
 * session and the selected category id.
 */
package app.ui;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.provider.Settings;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.listener.ScreenClickListener;
import com.evroza.app.App;
import com.evroza.app.R;
import com.evroza.app.SplashActivity;
import com.evroza.app.activity.LiveStreamsActivity;
import com.evroza.app.activity.PlayerSubtitlesActivity;
import com.evroza.app.activity.PlaylistAddActivity;
import com.evroza.app.activity.SeriesSeasonsActivity;
import com.evroza.app.activity.SingleMovieActivity;
import com.evroza.app.activity.SingleSeriesActivity;
import com.evroza.app.activity.subscription.LoginActivity;
import com.evroza.app.activity.subscription.SubscriptionProductsActivity;
import com.calroria.xtream.api.model.LiveStream;
import com.calroria.xtream.api.model.SimpleLiveStream;
import com.garmenix.lib.api.model.EpisodeHistory;
import com.garmenix.lib.api.model.LiveStreamHistory;
import com.garmenix.lib.api.model.Product;
import com.garmenix.lib.api.model.SeriesHistory;
import com.garmenix.lib.api.model.SortedCategory;
import com.garmenix.lib.api.model.VodStreamHistory;

import app.listener.BaseListActivity;
import app.listener.LiveStreamsRunnable;


import adapter.CategoryAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import settings.CategoryHideFragment;
import settings.ParentPasswordFragment;
import settings.ClearHistoryFragment;

import base.BaseView;

import iptv.library.ServerConfig;

/**
 * kind and target must agree. A target whose type differs from the one its kind casts to throws
 * ClassCastException when that callback runs. For example, kind 12 is cast to
 * ParentPasswordFragment in onRequestCompleted, onFinally and onError.
 */
public final class ApiResultDispatcher extends BaseView {
    public final int kind;
    public final Object target;

    public ApiResultDispatcher(int kind, Object target) {
        super(0);
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onRequestCompleted() {
        switch (kind) {
            case 12:
                // The stored parent password is reset to 0000 before the fragment shows the change
                // message.
                App.instance.prefs.setParentPassword("0000");
                ParentPasswordFragment fragment = (ParentPasswordFragment) target;
                fragment.showMessage(fragment.getString(R.string.parent_password_changed));
                return;
            default:
                return;
        }
    }

    @Override
    public void onActionCompleted() {
        // Only kind 11 reacts here, by reporting success to the history-clearing fragment.
        switch (kind) {
            case 11:
                ((ClearHistoryFragment) target).showMessage("success");
                return;
            default:
                return;
        }
    }

    @Override
    public void onFinally() {
        // Clears the loading flag for kinds 1, 2, 3, 4 and 9 through 13; every other kind,
        // including 0, 5 and 7, is ignored here.
        switch (kind) {
            case 1:
                ((BaseListActivity) target).setLoading(false);
                return;
            case 2:
                ((LiveStreamsActivity) target).setLoading(false);
                return;
            case 3:
                ((PlayerSubtitlesActivity) target).setLoading(false);
                return;
            case 4:
                ((PlaylistAddActivity) target).setLoading(false);
                return;
            case 9:
                ((LoginActivity) target).setLoading(false);
                return;
            case 10:
                ((SubscriptionProductsActivity) target).setLoading(false);
                return;
            case 11:
                ((ClearHistoryFragment) target).setLoading(false);
                return;
            case 12:
                ((ParentPasswordFragment) target).setLoading(false);
                return;
            case 13:
                ((CategoryHideFragment) target).setLoading(false);
                return;
            default:
                return;
        }
    }

    @Override
    public void onItemsLoaded(List list) {
        switch (kind) {
            case 2:
                LiveStreamsActivity activity = (LiveStreamsActivity) target;
                // The adapter is emptied first, so the list stays empty when the server check
                // below fails or the history is empty.
                activity.streamAdapter.setItems(new ArrayList());
                ServerConfig serverConfig = App.instance.getServerConfig();
                // Without a server config no stream URLs can be built, so the method shows an
                // error and returns before the delayed runnable and the empty-view update.
                if (serverConfig == null) {
                    activity.showError("No server selected.");
                    return;
                }
                if (!list.isEmpty()) {
                    ArrayList liveStreams = new ArrayList();
                    for (LiveStreamHistory history : (List<LiveStreamHistory>) list) {
                        // Each history row becomes a new LiveStream with its fields copied over;
                        // buildUrls then derives the stream's URLs from the current server config.
                        SimpleLiveStream liveStream = new LiveStream();
                        liveStream.setCategoryId(history.getCategoryId());
                        liveStream.setStreamId(history.getStreamId());
                        liveStream.setName(history.getName());
                        liveStream.setStreamIcon(history.getStreamIcon());
                        liveStream.setEpgChannelId(history.getEpgChannelId());
                        liveStream.setTvArchive(history.getTvArchive());
                        liveStream.setIsAdult(history.getIsAdult());
                        liveStream.buildUrls(serverConfig);
                        liveStreams.add(liveStream);
                    }
                    activity.streamAdapter.setItems(liveStreams);
                    // -1 leaves no row selected after the new items are set.
                    activity.streamAdapter.setSelectedPosition(-1);
                }
                // These two steps also run for an empty history: the runnable is posted after 100
                // ms, and updateState receives the adapter count, which is 0 in that case.
                activity.streamList.postDelayed(new LiveStreamsRunnable(activity, 2), 100L);
                activity.emptyView.updateState("live", activity.streamList, activity.streamAdapter.getCount());
                return;
        }
    }

    /**
     * No kind check here: target is always cast to SubscriptionProductsActivity. A non-empty list
     * inflates one row per product into productsLayout, in list order.
     */
    public void onProductsLoaded(List products) {
        SubscriptionProductsActivity subscriptionProductsActivity = (SubscriptionProductsActivity)this.target;
        if (products != null && !products.isEmpty()) {
            Iterator iterator = products.iterator();

            while(iterator.hasNext()) {
                Product product = (Product)iterator.next();
                LayoutInflater layoutInflater = LayoutInflater.from(subscriptionProductsActivity);
                // Inflated with attachToRoot false so its layout parameters come from
                // productsLayout, then added explicitly on the next line.
                View view = layoutInflater.inflate(R.layout.item_subscription_product, subscriptionProductsActivity.productsLayout, false);
                subscriptionProductsActivity.productsLayout.addView(view);

                ProductViewHolder holder = new ProductViewHolder();
                holder.itemView = view;
                TextView productName = (TextView)view.findViewById(R.id.txtProductName);
                TextView priceText = (TextView)view.findViewById(R.id.txtPrice);
                TextView period = (TextView)view.findViewById(R.id.txtPeriod);
                TextView description = (TextView)view.findViewById(R.id.txtDescription);
                TextView subscribeText = (TextView)view.findViewById(R.id.btnSubscribe);

                productName.setText(product.getName());
                description.setText(product.getDescription());
                // A price of 9.99 with currency EUR reads "9.99 EUR"; a duration of 3 with unit
                // month gives "For 3 month(s)".
                priceText.setText(product.getPriceAfterDiscount() + " " + product.getCurrency());
                period.setText("For " + product.getDuration() + " " + product.getDurationUnit() + "(s)");

                View subscribeButton = view.findViewById(R.id.btnSubscribe);
                // The focus listener receives this row's holder, and the click listener receives
                // this row's product.
                subscribeButton.setOnFocusChangeListener(new ProductFocusListener(subscriptionProductsActivity, holder));
                subscribeButton.setOnClickListener(new MultiClickListener(subscriptionProductsActivity, product, 2));
            }

            // The first child of productsLayout takes focus; because the list was non-empty, at
            // least one row has been added.
            subscriptionProductsActivity.productsLayout.getChildAt(0).requestFocus();
        } else {
            // With a null or empty list, the screen closes after the toast.
            Toast.makeText(subscriptionProductsActivity, "No packages found for this subscription", Toast.LENGTH_LONG).show();
            subscriptionProductsActivity.finish();
        }
    }

    @Override
    public void onError(int code, Throwable error) {
        switch (kind) {
            case 0:
                SplashActivity splashActivity = (SplashActivity)target;
                // Kind 0 shows a toast of the form "(code) message", for example "(500) Timeout".
                // When there is no message, the device's ANDROID_ID follows the code instead.
                String message = error.getMessage();
                if (message == null) {
                    StringBuilder builder = new StringBuilder("(").append(code).append(") ");
                    String androidId = Settings.Secure.getString(App.instance.getContentResolver(), Settings.Secure.ANDROID_ID);
                    builder.append(androidId);
                    Toast.makeText(splashActivity, builder.toString(), Toast.LENGTH_LONG).show();
                } else {
                    StringBuilder builder = new StringBuilder();
                    builder.append("(");
                    builder.append(code);
                    builder.append(") ");
                    builder.append(error.getMessage());
                    Toast.makeText(splashActivity, builder.toString(), Toast.LENGTH_LONG).show();
                }

                // Code 451 opens the app's store page, trying the market: scheme first and falling
                // back to the web URL when no activity handles it. Code 401 wipes the settings
                // preferences and drops the session. Other codes only show the toast.
                if (code != 451) {
                    if (code == 401) {
                        App.instance.getSettings().prefs.edit().clear().apply();
                        App.instance.session = null;
                    }
                } else {
                    String packageName = splashActivity.getPackageName();

                    try {
                        Intent marketIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
                        splashActivity.startActivity(marketIntent);
                    } catch (ActivityNotFoundException notFound) {
                        Intent webIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName));
                        splashActivity.startActivity(webIntent);
                    }
                }
                // The splash screen closes for every error code, after any store page has been
                // started.
                splashActivity.finish();
                break;
            // The remaining kinds pass the raw message, which may be null, to the target's own
            // error or message display.
            case 1:
                ((BaseListActivity)target).showError(error.getMessage());
                break;
            case 2:
                ((LiveStreamsActivity)target).showError(error.getMessage());
                break;
            case 4:
                ((PlaylistAddActivity)target).showError(error.getMessage());
                break;
            case 9:
                Toast.makeText((LoginActivity)target, error.getMessage(), Toast.LENGTH_LONG).show();
                break;
            case 10:
                Toast.makeText((SubscriptionProductsActivity)target, error.getMessage(), Toast.LENGTH_LONG).show();
                break;
            case 11:
                ((ClearHistoryFragment)target).showMessage(error.getMessage());
                break;
            case 12:
                ((ParentPasswordFragment)target).showMessage(error.getMessage());
                break;
            case 13:
                ((CategoryHideFragment)target).showMessage(error.getMessage());
        }

    }



    /**
     * Not driven by kind: target is always cast to SingleMovieActivity. Nothing changes while the
     * activity is inactive.
     */
    public void onMovieHistoryLoaded(HashMap movieHistory) {
        SingleMovieActivity activity = (SingleMovieActivity) target;
        if (!activity.isActive()) {
            return;
        }
        // History and progress are reset before the lookup, so an earlier value does not survive
        // an empty or null map.
        activity.history = new VodStreamHistory();
        activity.progressBar.setProgress(0);
        if (movieHistory == null || movieHistory.isEmpty()) {
            activity.watchButton.setText(activity.getString(R.string.watch_now));
            return;
        }
        // The lookup replaces the empty history with null when this movie has no entry.
        activity.history = (VodStreamHistory) movieHistory.get(activity.vodStream.getId());
        // Fewer than 60 watched seconds counts as not started. For example, 45 seconds shows Watch
        // now, while 120 of 3600 seconds shows Resume with the bar at 120 out of 3600.
        if (activity.history == null || activity.history.getWatchedSeconds() < 60) {
            activity.watchButton.setText(activity.getString(R.string.watch_now));
            return;
        }
        activity.watchButton.setText(activity.getString(R.string.resume));
        activity.progressBar.setMax((int) activity.history.getTotalSeconds());
        activity.progressBar.setProgress((int) activity.history.getWatchedSeconds());
    }

    @Override
    public void onMapLoaded(HashMap seriesHistory) {
        switch (kind) {
            case 5:
                SeriesSeasonsActivity activity = (SeriesSeasonsActivity) target;
                // Kind 5 looks up the series history by the series id. It keeps only episodes
                // whose season number, compared as a string, matches selectedSeason, keyed by
                // episode number; a later episode with the same number replaces the earlier one.
                activity.history = (SeriesHistory) seriesHistory.get(activity.series.getId());
                HashMap map = new HashMap();
                if (!(activity.history == null || activity.history.getEpisodes() == null)) {
                    for (EpisodeHistory dbEpisode : activity.history.getEpisodes()) {
                        if (dbEpisode.getSeasonNumber().toString().equals(activity.selectedSeason)) {
                            map.put(dbEpisode.getEpisodeNumber(), dbEpisode);
                        }
                    }
                }
                // The map is assigned even when empty, so the adapter's earlier entries are
                // replaced on every refresh.
                activity.episodesAdapter.episodeHistories = map;
                activity.episodesAdapter.notifyDataSetChanged();
                return;
            case 7:
                SingleSeriesActivity singleSeriesActivity = (SingleSeriesActivity) target;
                if (singleSeriesActivity.isActive()) {
                    singleSeriesActivity.getClass();
                    return;
                }
                return;
            default:
                return;
        }
    }

    @Override
    public void onCategoriesLoaded(List list) {
        switch (kind) {
            case 1:
                BaseListActivity baseListActivity = (BaseListActivity) target;
                if (baseListActivity.isActive()) {
                    // Items from createFixedCategories are prepended to the caller's list itself, so
                    // that list must be mutable.
                    ArrayList items = new ArrayList(baseListActivity.createFixedCategories());
                    int index = 0;
                    list.addAll(0, items);
                    // The first load builds the adapter from a copy of the combined list; later
                    // loads pass the list itself to setItems.
                    if (baseListActivity.adapter == null) {
                        baseListActivity.adapter = new CategoryAdapter(baseListActivity, new ArrayList(list), 0, (byte) 0);
                        baseListActivity.listView.setAdapter(baseListActivity.adapter);
                    } else {
                        baseListActivity.adapter.setItems(list);
                    }
                    baseListActivity.adapter.setSelectedPosition(-1);
                    int pos = -1;
                    // The search starts at index 0 of the combined list, so the fixed categories
                    // count: with 2 fixed entries and the id at the caller's index 3, pos becomes
                    // 5. A null or blank id skips the search.
                    if (!(App.instance.selectedCategoryId == null || App.instance.selectedCategoryId.trim().isEmpty())) {
                        while (index < list.size()) {
                            if (((SortedCategory) list.get(index)).getCategoryId().equals(App.instance.selectedCategoryId)) {
                                pos = index;
                                break;
                            } else {
                                index++;
                            }
                        }
                    }
                    App.instance.selectedCategoryId = "";  // Reset after use
                    if (pos >= 0) {
                        baseListActivity.listView.setSelection(pos);
                        // A match is scrolled to and then clicked, which runs the list's item
                        // click listener for that row.
                        baseListActivity.listView.performItemClick(null, pos, pos);
                    }
                    baseListActivity.listView.requestFocus();
                    // loadData runs only when the combined list has at least one entry.
                    if (!list.isEmpty()) {
                        baseListActivity.loadData();
                    }
                }
                return;
            case 13:
                CategoryHideFragment fragment = (CategoryHideFragment) target;
                // Kind 13 adds one row per category to categoryContainer, in list order, with each
                // row tagged with its category.
                Iterator it = list.iterator();
                while (it.hasNext()) {
                    SortedCategory category = (SortedCategory) it.next();
                    LayoutInflater inflater = LayoutInflater.from(fragment.getHostContext());
                    View categoryView = inflater.inflate(R.layout.item_category_sort_hide, fragment.categoryContainer, false);
                    categoryView.setTag(category);
                    TextView nameText = (TextView) categoryView.findViewById(R.id.txtName);
                    nameText.setText(category.getName());
                    // The name's selected state and the visibility icon both follow isHidden: a
                    // hidden category shows ic_visibile, a shown one ic_invisibile.
                    nameText.setSelected(category.isHidden());
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    // Each row gets a bottom margin equal to the _10sdp dimension.
                    layoutParams.setMargins(0, 0, 0, fragment.requireHostContext().getResources().getDimensionPixelOffset(R.dimen._10sdp));
                    categoryView.setLayoutParams(layoutParams);
                    ImageView imageView = (ImageView) categoryView.findViewById(R.id.btnVisibility);
                    imageView.setOnClickListener(new CategoryVisibilityListener(fragment, category, nameText, imageView));
                    imageView.setImageResource(category.isHidden() ? R.drawable.ic_visibile : R.drawable.ic_invisibile);
                    View moveButton = categoryView.findViewById(R.id.btnMove);
                    moveButton.setOnClickListener(new ScreenClickListener(10, nameText));
                    moveButton.setOnKeyListener(new CategoryMoveKeyListener(0, fragment));
                    fragment.categoryContainer.addView(categoryView);
                }
                return;
            default:
                return;
        }
    }
}
