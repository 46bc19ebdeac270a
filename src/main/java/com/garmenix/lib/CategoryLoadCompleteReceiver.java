/*
 * Reacts to three "category loaded" broadcasts by reading that content type's categories from the
 * local stream repository and passing them to a CategoryLoadCallback along with the current server
 * and a content index of 0, 1 or 2. uploadCategories then turns a loaded category list into
 * id/name pairs and sends them to the API for that server. Nothing runs when the action is unknown
 * or no server is configured.
 */
package com.garmenix.lib;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.calroria.xtream.api.model.BaseCategory;
import com.garmenix.lib.api.ApiClient;
import com.garmenix.lib.api.model.SortedCategory;

import java.util.ArrayList;
import java.util.List;

import iptv.library.DatabaseReadTask;
import iptv.library.ServerConfig;
import iptv.library.StreamRepository;

import callback.CategoryCallback;

import com.evroza.app.App;
import app.CategoryLoadCallback;

public class CategoryLoadCompleteReceiver extends BroadcastReceiver {

    @Override
    public final void onReceive(Context context, Intent intent) {

        String action = intent.getAction();

        // Any other action, or a missing one, is ignored before the app state is read.
        if (action == null || !(action.equals("ACTION_LIVE_CATEGORY_LOADED") || action.equals("ACTION_VOD_CATEGORY_LOADED") || action.equals("ACTION_SERIES_CATEGORY_LOADED"))) {
            return;
        }

        ServerConfig server = App.instance.getServerConfig();

        // With no active server there is nothing to attach categories to, so no database read
        // starts.
        if (server == null) {
            return;
        }

        switch (action) {
            case "ACTION_LIVE_CATEGORY_LOADED": {
                StreamRepository repository = App.instance.getStreamRepository();
                // The number passed to DatabaseReadTask selects the query; the third
                // CategoryLoadCallback argument marks the content kind as 0 for live, 1 for VOD
                // and 2 for series.
                StreamRepository.execute(null, new DatabaseReadTask(repository, 6), new CategoryLoadCallback(this, server, 0));
                break;
            }
            case "ACTION_VOD_CATEGORY_LOADED": {
                StreamRepository repository = App.instance.getStreamRepository();
                StreamRepository.execute(null, new DatabaseReadTask(repository, 14), new CategoryLoadCallback(this, server, 1));
                break;
            }
            case "ACTION_SERIES_CATEGORY_LOADED": {
                StreamRepository repository = App.instance.getStreamRepository();
                StreamRepository.execute(null, new DatabaseReadTask(repository, 10), new CategoryLoadCallback(this, server, 2));
                break;
            }
        }
    }

    /**
     * Each element of the raw list must be a BaseCategory; any other element type throws
     * ClassCastException in the cast below.
     */
    public static void uploadCategories(CategoryLoadCompleteReceiver receiver, String contentType, ServerConfig config, List categories) {
        ArrayList<SortedCategory> sortedCategories = new ArrayList<>();

        for (Object item : categories) {
            BaseCategory baseCategory = (BaseCategory) item;
            sortedCategories.add(new SortedCategory(baseCategory.getCategoryId(), baseCategory.getCategoryName()));
        }

        // An empty input list sends no request.
        if (sortedCategories.isEmpty()) {
            return;
        }

        ApiClient apiClient = App.instance.getApiClient();
        // The request is queued asynchronously under the server's id and content type, and
        // CategoryCallback receives its response.
        apiClient.service.saveSortedCategories(config.id, contentType, sortedCategories).enqueue(new CategoryCallback(apiClient));
    }
}
