/*
 * Click handler for the continue-watching screen, with one instance per button and the action
 * chosen by kind. Kind 0 clears the stored history for the category now shown. Kinds 1 and 2, and
 * any other value, switch the screen to live, movies or series and then request that history from
 * the API for the current server. Each request branch sets categoryType first, so a later clear
 * acts on the category last chosen. With no current server, a request branch shows a toast and
 * closes the activity instead of loading.
 */
package app.listener;

import android.view.View;

import com.evroza.app.App;
import com.evroza.app.activity.ContinueWatchingActivity;
import com.garmenix.lib.api.ApiClient;
import com.garmenix.lib.api.RetrofitCallback;

import iptv.library.ServerConfig;

public final class ContinueWatchingClickListener implements View.OnClickListener  {
    /**
     * Selects the action: 0 clears, 1 loads live, 2 loads movies, and any other value loads
     * series.
     */
    public final int kind;
    public final ContinueWatchingActivity activity;

    public ContinueWatchingClickListener(ContinueWatchingActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                // Maps the category to the stream type whose history is cleared, in two steps. An
                // unknown categoryType gives -1 and clears nothing. A null categoryType throws
                // NullPointerException, because a switch on a String dereferences it.
                byte typeIndex;
                String key = this.activity.categoryType;
                switch (key) {
                    case "CATEGORY_TYPE_MOVIES":
                        typeIndex = 0;
                        break;
                    case "CATEGORY_TYPE_SERIES":
                        typeIndex = 1;
                        break;
                    case "CATEGORY_TYPE_LIVE":
                        typeIndex = 2;
                        break;
                    default:
                        typeIndex = -1;
                        break;
                }
                switch (typeIndex) {
                    case 0:
                        activity.clearHistory("VOD");
                        break;
                    case 1:
                        activity.clearHistory("SERIES");
                        break;
                    case 2:
                        activity.clearHistory("LIVE");
                        break;
                }
                break;
            case 1:
                // Recorded before the server check, so kind 0 later clears this category's
                // history.
                this.activity.categoryType = "CATEGORY_TYPE_LIVE";
                ServerConfig liveServer = App.instance.getCurrentServer();
                if (liveServer == null) {
                    this.activity.showToast("No server selected");
                    this.activity.finish();
                    return;
                }
                // The loading indicator turns on only once a server is known to exist.
                this.activity.showLoading(true);
                ApiClient apiClient = App.instance.getApiClient();
                String serverId = liveServer.id;
                ContinueWatchingCallback liveCallback = new ContinueWatchingCallback(activity,0);
                // Live history calls the service directly through RetrofitCallback kind 1. Movies
                // and series use loadVodHistory and loadSeriesHistory. ContinueWatchingCallback
                // kinds 0, 1 and 2 match live, movies and series.
                apiClient.service.getLiveHistory(serverId).enqueue(new RetrofitCallback(apiClient, liveCallback, 1));
                break;
            case 2:
                this.activity.categoryType = "CATEGORY_TYPE_MOVIES";
                ServerConfig movieServer = App.instance.getCurrentServer();
                if (movieServer == null) {
                    this.activity.showToast("No server selected.");
                    this.activity.finish();
                    return;
                }
                this.activity.showLoading(true);
                App.instance.getApiClient().loadVodHistory(movieServer.id, new ContinueWatchingCallback(activity,1));
                break;
            default:
                // The default branch covers kind 3 and any other value, so an unexpected kind
                // loads series history.
                this.activity.categoryType = "CATEGORY_TYPE_SERIES";
                ServerConfig seriesServer = App.instance.getCurrentServer();
                if (seriesServer == null) {
                    this.activity.showToast("No server selected.");
                    this.activity.finish();
                    return;
                }
                this.activity.showLoading(true);
                App.instance.getApiClient().loadSeriesHistory(seriesServer.id, new ContinueWatchingCallback(activity,2));
        }
    }
}
