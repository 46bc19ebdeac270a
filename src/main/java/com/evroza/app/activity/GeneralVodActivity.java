/*
 * Shows the movie or series catalog, chosen by the CATEGORY_TYPE extra, as a category list beside
 * a stream grid. onCreate binds the grid and empty view, creates the grid adapter once, sets up
 * the category list and then asks the Play review service for review info. Choosing a category
 * calls loadCategory, which picks history, favorites, a repository query or a server category by
 * id and passes the work to a callback holding this activity. Any type other than
 * ACTION_SIMPLE_VOD_LOADED or ACTION_SIMPLE_SERIES_LOADED starts no load. showStreams fills the
 * grid, and sorting and favorite options act on the adapters.
 */
package com.evroza.app.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.GridView;

import adapter.StreamListAdapter;

import com.google.android.gms.common.api.Status;
import app.listener.ScreenClickListener;
import com.evroza.app.App;
import com.evroza.app.R;
import com.evroza.app.custom.EmptyView;
import com.calroria.xtream.api.model.IBaseStream;
import com.garmenix.lib.api.model.SortedCategory;

import iptv.library.DatabaseReadTask;
import iptv.library.ServerConfig;
import iptv.library.StreamRepository;

import com.google.android.gms.common.api.ApiException;

import listeners.ReviewCompleteListener;

import com.google.android.play.core.review.ReviewInfoRequest;
import com.google.android.play.core.review.ReviewService;

import com.google.android.play.core.review.ReviewConnector;
import com.google.android.play.core.review.ReviewTask;

import com.google.android.play.core.review.model.ReviewErrors;

import com.google.android.play.core.common.PlayLogger;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import app.listener.BaseListActivity;
import app.listener.CategoryVodCallback;
import app.listener.FavoritesResultCallback;
import app.listener.ItemClickHandler;
import app.listener.ItemLongClickHandler;
import app.listener.GridSelectionListener;
import app.listener.StreamIdPredicate;
import app.listener.VodHistoryCallback;
import app.listener.VodResultCallback;
import app.listener.VodStartRunnable;

import com.google.android.play.core.review.ReviewManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

public class GeneralVodActivity extends BaseListActivity {
    public static final int requestCode = 0;
    /**
     * Adapter behind gridView; the inherited adapter is the one sorted under the category tag.
     */
    public StreamListAdapter streamAdapter;
    /**
     * Compared with ACTION_SIMPLE_VOD_LOADED and ACTION_SIMPLE_SERIES_LOADED throughout; read from
     * the intent in onCreate.
     */
    public String categoryType;
    public EmptyView emptyView;
    public GridView gridView;

    /**
     * Replaces the grid items and clears the selected position (-1) before the remembered stream
     * is looked up.
     */
    public static void showStreams(GeneralVodActivity activity, List streams) {
        activity.streamAdapter.setItems(streams);
        activity.streamAdapter.setSelectedPosition(-1);
        // A nonzero App.instance.selectedStreamId picks the first stream with that id. Example:
        // ids 5, 9, 12 and a stored 9 select position 1 and post a VodStartRunnable for it.
        if (App.instance.selectedStreamId != 0) {
            int i = 0;
            while (true) {
                if (i >= streams.size()) {
                    break;
                } else if (((IBaseStream) streams.get(i)).getId() == App.instance.selectedStreamId) {
                    activity.gridView.setSelection(i);
                    activity.gridView.post(new VodStartRunnable(activity, i, 0));
                    break;
                } else {
                    i++;
                }
            }
            // Cleared whether or not a match was found, so the remembered id applies to one list
            // only.
            App.instance.selectedStreamId = 0;
        }
        // Runs after the items change, so the empty view gets the new count.
        activity.emptyView.updateState("vod", activity.gridView, activity.streamAdapter.getCount());
    }

    @Override
    public final void handleFavoriteLoad(Intent intent) {
        // Nothing to refresh until onCreate has created the adapter; the intent is not read.
        if (streamAdapter == null) {
            return;
        }
        streamAdapter.notifyDataSetChanged();
    }

    @Override
    public final void onHistoryChanged(Intent intent) {
        if (streamAdapter != null) {
            // Only the adapter's history data is reloaded; the intent is not read.
            streamAdapter.loadHistories();
        }
    }

    public final void loadCategories() {
        // A null or blank selection defaults to recent, the first fixed category.
        if (App.instance.selectedCategoryId == null || App.instance.selectedCategoryId.trim().isEmpty()) {
            App.instance.selectedCategoryId = "recent";
        }
        setupList(findViewById(R.id.listCategory), categoryType, true);
    }

    @Override
    public final String getScreenTitle() {
        String type = categoryType;
        // The two known types take their titles from string resources; any other type gives an
        // empty title. categoryType must be set, since equals is called on it.
        if (!type.equals("ACTION_SIMPLE_VOD_LOADED")) {
            return !type.equals("ACTION_SIMPLE_SERIES_LOADED") ? "" : getString(R.string.series);
        }
        return getString(R.string.movies);
    }

    @Override
    public final void onSelectionChanged(int sortMode, int order, String tag) {
        if (adapter != null && tag.equals("category")) {
            if (sortMode == 0) {
                adapter.resetSort();
            } else {
                adapter.sort(sortMode, order, 5);
            }
        }
        if (streamAdapter != null && tag.equals("stream")) {
            if (sortMode == 0) {
                streamAdapter.resetSort();
            } else {
                streamAdapter.sort(sortMode, order, 0);
            }
        }
    }

    @Override
    public final void onOptionChosen(int streamId, String optionId) {
        if (streamAdapter != null) {
            // Looks for the stream whose id equals streamId among the filtered items. If none matches, or
            // the option is neither "fav_add" nor "fav_remove", nothing changes.
            IBaseStream stream = (IBaseStream) streamAdapter.filteredItems.stream().filter(new StreamIdPredicate(streamId, 0)).findFirst().orElse(null);
            if (stream != null) {
                if (optionId.equals("fav_add")) {
                    App.instance.getFavoritesManager().addFavorite(stream);
                } else if (optionId.equals("fav_remove")) {
                    // Removal keys by stream type and the id as a decimal string, so id 42 becomes
                    // "42"; adding passes the whole stream.
                    App.instance.getFavoritesManager().removeFavorite(stream.getType(), String.valueOf(stream.getId()));
                }
            }
        }
    }

    @Override
    public final ArrayList createFixedCategories() {
        // The ids recent, fav, all and new are the ones loadCategory handles itself, each built
        // with 0 and false.
        ArrayList items = new ArrayList();
        items.add(new SortedCategory("recent", "Continue Watching", 0, false));
        items.add(new SortedCategory("fav", getString(R.string.favorites), 0, false));
        items.add(new SortedCategory("all", "All Items", 0, false));
        items.add(new SortedCategory("new", "Newly Added", 0, false));
        return items;
    }

    @Override
    public final void openCategory(Object item) {
        // Items must be SortedCategory, or the cast throws ClassCastException.
        SortedCategory category = (SortedCategory) item;
        loadCategory(category.getCategoryId(), category.getName());
    }

    /**
     * categoryName is the display name of categoryId. The built-in ids load history, favorites
     * or repository queries, and any other id loads that server category.
     */
    public final void loadCategory(String categoryId, String categoryName) {
        StreamRepository repository;
        VodResultCallback callback;
        // Movies load history with VodHistoryCallback code 0 and series with code 1, using the
        // current server's id; with no server it returns without turning loading on.
        if (categoryId.equals("recent")) {
            String type = categoryType;
            if (!type.equals("ACTION_SIMPLE_VOD_LOADED")) {
                if (type.equals("ACTION_SIMPLE_SERIES_LOADED")) {
                    ServerConfig seriesServer = App.instance.getCurrentServer();
                    if (seriesServer != null) {
                        setLoading(true);
                        App.instance.getApiClient().loadSeriesHistory(seriesServer.id, new VodHistoryCallback(this, 1));
                        return;
                    }
                    return;
                }
                return;
            }
            ServerConfig vodServer = App.instance.getCurrentServer();
            if (vodServer != null) {
                setLoading(true);
                App.instance.getApiClient().loadVodHistory(vodServer.id, new VodHistoryCallback(this, 0));
            }
        } else if (categoryId.equals("fav")) {
            String type = categoryType;
            if (type.equals("ACTION_SIMPLE_VOD_LOADED")) {
                App.instance.getFavoritesManager().loadFavorites("VOD", new FavoritesResultCallback(this, 0));
            } else if (type.equals("ACTION_SIMPLE_SERIES_LOADED")) {
                App.instance.getFavoritesManager().loadFavorites("SERIES", new FavoritesResultCallback(this, 1));
            }
        } else if (categoryId.equals("all")) {
            setLoading(true);
            if (categoryType.equals("ACTION_SIMPLE_VOD_LOADED")) {
                repository = App.instance.getStreamRepository();
                callback = new VodResultCallback(this, 2);
                StreamRepository.execute(this, new DatabaseReadTask(repository, 2), callback);
            } else if (categoryType.equals("ACTION_SIMPLE_SERIES_LOADED")) {
                repository = App.instance.getStreamRepository();
                callback = new VodResultCallback(this, 3);
                StreamRepository.execute(this, new DatabaseReadTask(repository, 4), callback);
            }
        } else if (categoryId.equals("new")) {
            setLoading(true);
            if (categoryType.equals("ACTION_SIMPLE_VOD_LOADED")) {
                repository = App.instance.getStreamRepository();
                callback = new VodResultCallback(this, 0);
                StreamRepository.execute(this, new DatabaseReadTask(repository, 8), callback);
            } else if (categoryType.equals("ACTION_SIMPLE_SERIES_LOADED")) {
                repository = App.instance.getStreamRepository();
                callback = new VodResultCallback(this, 1);
                StreamRepository.execute(this, new DatabaseReadTask(repository, 3), callback);
            }
        } else {
            // Any other id is treated as a server category; the callback keeps categoryName, with
            // code 0 for movies and 1 for series.
            setLoading(true);
            if (categoryType.equals("ACTION_SIMPLE_VOD_LOADED")) {
                App.instance.getContentLoader().loadVodCategory(categoryId, new CategoryVodCallback(this, categoryName, 0));
            } else if (categoryType.equals("ACTION_SIMPLE_SERIES_LOADED")) {
                App.instance.getContentLoader().loadSeriesCategory(categoryId, new CategoryVodCallback(this, categoryName, 1));
            }
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_base_vods_2);
        // Read before loadCategories, which passes it to setupList.
        categoryType = getIntent().getStringExtra("CATEGORY_TYPE");
        gridView = findViewById(R.id.gridStreams);
        emptyView = findViewById(R.id.emptyView);
        emptyView.setRetryListener(new ScreenClickListener(1, this));
        gridView.setOnItemClickListener(new ItemClickHandler(this, 3));
        gridView.setOnItemLongClickListener(new ItemLongClickHandler(this, 1));
        gridView.setOnItemSelectedListener(new GridSelectionListener(2, this));
        // Created only when absent, starting with an empty list.
        if (streamAdapter == null) {
            streamAdapter = new StreamListAdapter(this, new ArrayList(), 1);
            gridView.setAdapter(streamAdapter);
        }
        loadCategories();
        Context applicationContext = getApplicationContext();
        // Falls back to the activity when there is no application context.
        Context context = applicationContext == null ? this : applicationContext;
        Object[] args = new Object[1];
        ReviewService reviewService = new ReviewService(context);
        ReviewManager reviewManager = new ReviewManager(reviewService);
        ReviewService service = (ReviewService) reviewManager.service;
        args[0] = service.packageName;
        PlayLogger logger = ReviewService.logger;
        // Logs the review request with this package name.
        logger.debug("requestInAppReview (%s)", args);
        ReviewConnector connector = service.connector;
        Task task;
        // A null connector is the case the logged message describes as a missing or unofficial
        // Play Store, and the task then fails at once instead of contacting the service.
        if (connector == null) {
            Object[] noArgs = new Object[0];
            // The error is written only when the PlayCore tag is loggable at ERROR level.
            if (Log.isLoggable("PlayCore", Log.ERROR)) {
                PlayLogger.logError(logger.tag, "Play Store app is either not installed or not the official version", noArgs);
            }
            Locale locale = Locale.getDefault();
            Integer code = -1;
            HashMap messages = ReviewErrors.messages;
            Integer key = -1;
            // When ReviewErrors maps -1 to message M and name N, the text is Review Error(-1): M
            // followed by a reference link ending in N; with no entry, nothing follows the colon.
            String message = String.format(locale, "Review Error(%d): %s", code,
                    !messages.containsKey(key) ? ""
                    : (String) messages.get(key)
                    + " (https://developer.android.com/reference/com/google/android/play/core/review/model/ReviewErrorCode.html#"
                    + (String) ReviewErrors.names.get(key) + ")");
            // The ApiException wraps status code -1 with this message, and the task is failed with
            // it before the completion listener is added.
            Status status = new Status(-1, message, null, null);
            ApiException exception = new ApiException(status);
            task = new Task();
            task.setException(exception);
        } else {
            // Otherwise the request runs as a ReviewTask on the connector's handler, and the task
            // used is the one this completion source finishes.
            TaskCompletionSource source = new TaskCompletionSource();
            ReviewInfoRequest request = new ReviewInfoRequest(service, source, source);
            ReviewTask reviewTask = new ReviewTask(connector, source, source, request);
            connector.getHandler().post(reviewTask);
            task = source.task;
        }
        // Both paths end with a task, and its completion goes to ReviewCompleteListener with code 4
        // along with the review manager.
        task.addOnCompleteListener(new ReviewCompleteListener(this, 4, reviewManager));
    }
}
