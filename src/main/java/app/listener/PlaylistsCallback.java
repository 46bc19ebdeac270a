/*
 * Handles the result of a playlists request for a PlaylistsActivity. reloadPlaylists clears the
 * saved server, shows loading, and enqueues the request with a new kind-0 instance as its
 * callback. onListLoaded then fills the adapter, switches between the empty and data layouts, and
 * writes the count. onError shows the error message, and onFinally hides loading.
 */
package app.listener;

import android.view.View;

import com.evroza.app.App;
import com.evroza.app.activity.PlaylistsActivity;
import com.garmenix.lib.api.ApiClient;
import com.garmenix.lib.api.RetrofitCallback;

import java.util.ArrayList;
import java.util.List;

public final class PlaylistsCallback extends base.BaseView {

    public final int kind;
    public final PlaylistsActivity activity;

    public PlaylistsCallback(PlaylistsActivity activity, int kind) {
        super(0);
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void onFinally() {

        switch (kind) {

            case 0:
                activity.showLoading(false);
                break;

            default:
                activity.showLoading(false);
                break;
        }
    }

    @Override
    public void onError(int code, Throwable error) {

        switch (kind) {

            case 0:
                activity.showMessage(error.getMessage());
                break;

            default:
                activity.showMessage(error.getMessage());
                break;
        }
    }

    public void onListLoaded(List list) {

        // Only kind 0 handles lists, and other kinds ignore the result.
        if (kind != 0) return;

        PlaylistsActivity playlistsActivity = activity;

        // An empty or null result turns auto-refresh off.
        if (playlistsActivity.autoRefresh && (list == null || list.isEmpty())) {
            playlistsActivity.autoRefresh = false;
        }

        // A null list is replaced by an empty one, so the adapter never receives null.
        playlistsActivity.playlistsAdapter.setItems(list == null ? new ArrayList() : list);

        // Exactly one of the empty and data layouts is shown.
        if (list == null || list.isEmpty()) {
            playlistsActivity.emptyLayout.setVisibility(View.VISIBLE);
            playlistsActivity.dataLayout.setVisibility(View.GONE);
        } else {
            playlistsActivity.emptyLayout.setVisibility(View.GONE);
            playlistsActivity.dataLayout.setVisibility(View.VISIBLE);
        }

        int playlistCount = (list == null) ? 0 : list.size();

        // Example: three items show (3 playlists), and a null or empty list shows (0 playlists).
        playlistsActivity.countText.setText("(" + playlistCount + " playlists)");
    }

    public void reloadPlaylists() {

        App app = App.instance;

        // Removing KEY_SERVER from the stored preferences forgets the chosen server before the
        // list is fetched again.
        app.getSettings().prefs.edit().remove("KEY_SERVER").apply();

        PlaylistsActivity playlistsActivity = activity;

        // A placeholder title stays until new data arrives.
        playlistsActivity.setTitle("---");
        playlistsActivity.showLoading(true);

        ApiClient api = App.instance.getApiClient();

        PlaylistsCallback callback = new PlaylistsCallback(playlistsActivity, 0);

        api.service.getPlaylists().enqueue(new RetrofitCallback(api, callback, 0));
    }
}
