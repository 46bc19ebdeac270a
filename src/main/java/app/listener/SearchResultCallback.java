/*
 * Delivers asynchronous search results to a SearchActivity. Every kind binds a non-empty list to
 * the grid adapter with a layout code, 6 for kind 0 and 7 otherwise. updateEmptyState is called
 * after each result.
 */
package app.listener;

import com.evroza.app.activity.SearchActivity;
import iptv.library.ResultCallback;

import java.util.List;

public final class SearchResultCallback implements ResultCallback {

    public final int kind;
    public final SearchActivity activity;

    public SearchResultCallback(SearchActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void onResult(Object result) {

        switch (kind) {

            case 0:
                // result must be a non-null List, because isEmpty is called on it directly.
                List seriesList = (List) result;

                // An empty list is not bound, but updateEmptyState still runs.
                if (!seriesList.isEmpty()) {
                    SearchActivity.bindGridAdapter(
                            activity,
                            seriesList,
                            6
                    );
                }

                SearchActivity.updateEmptyState(activity);
                break;

            case 1:
                List vodList = (List) result;

                if (!vodList.isEmpty()) {
                    SearchActivity.bindGridAdapter(
                            activity,
                            vodList,
                            7
                    );
                }

                SearchActivity.updateEmptyState(activity);
                break;

            default:
                List playlists = (List) result;

                if (!playlists.isEmpty()) {
                    SearchActivity.bindGridAdapter(
                            activity,
                            playlists,
                            7
                    );
                }

                SearchActivity.updateEmptyState(activity);
                break;
        }
    }
}
