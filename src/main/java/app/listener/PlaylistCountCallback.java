/*
 * Shows a count received as a result in one of three labels of PlaylistHomeActivity. Type 0 uses
 * the live label, type 1 the movies label, and any other type the series label. A count such as 12
 * is shown as "12 items", while null or 0 clears the label.
 */
package app.listener;

import com.evroza.app.activity.PlaylistHomeActivity;

import iptv.library.ResultCallback;

public final class PlaylistCountCallback implements ResultCallback {
    public final int type;
    public final PlaylistHomeActivity activity;

    public PlaylistCountCallback(PlaylistHomeActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void onResult(Object obj) {
        switch (this.type) {
            case 0:
                // obj must be an Integer or null; any other type throws ClassCastException.
                Integer liveCount = (Integer) obj;
                // Only null and 0 clear the label. Any other value, negative ones included, is
                // shown with the " items" suffix.
                if (liveCount != null && !liveCount.equals(0)) {
                    activity.liveCountText.setText(liveCount + " items");
                    return;
                }
                activity.liveCountText.setText("");
                return;
            case 1:
                Integer moviesCount = (Integer) obj;
                if (moviesCount != null && !moviesCount.equals(0)) {
                    activity.moviesCountText.setText(moviesCount + " items");
                    return;
                }
                activity.moviesCountText.setText("");
                return;
            default:
                Integer seriesCount = (Integer) obj;
                if (seriesCount != null && !seriesCount.equals(0)) {
                    activity.seriesCountText.setText(seriesCount + " items");
                    return;
                }
                activity.seriesCountText.setText("");
                return;
        }
    }
}
