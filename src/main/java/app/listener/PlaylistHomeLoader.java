/*
 * Receives list results for PlaylistHomeActivity, with type choosing which callback it answers;
 * every other callback returns without effect. Types 1, 2 and 3 store the live, VOD or series
 * history, add one to the activity's loadedCount, and then call refreshHistory. Type 0 shows the
 * size of the loaded list as a label, for example 7 entries as "7 items".
 */
package app.listener;

import base.BaseView;

import com.evroza.app.activity.PlaylistHomeActivity;

import java.util.List;

public final class PlaylistHomeLoader extends BaseView {
    public final int type;
    public final PlaylistHomeActivity activity;

    public PlaylistHomeLoader(PlaylistHomeActivity activity, int type) {
        super(0);
        this.type = type;
        this.activity = activity;
    }

    @Override
    public void onItemsLoaded(List list) {
        switch (this.type) {
            case 1:
                PlaylistHomeActivity playlistHomeActivity = this.activity;
                playlistHomeActivity.liveHistory = list;
                // loadedCount is raised before refreshHistory runs, so refreshHistory sees a count
                // that already includes this list. Each delivered list adds exactly one.
                playlistHomeActivity.loadedCount++;
                PlaylistHomeActivity.refreshHistory(playlistHomeActivity);
                return;
            default:
                return;
        }
    }

    @Override
    public void onVodHistoryLoaded(List list) {
        switch (this.type) {
            case 2:
                PlaylistHomeActivity playlistHomeActivity = this.activity;
                playlistHomeActivity.vodHistory = list;
                playlistHomeActivity.loadedCount++;
                PlaylistHomeActivity.refreshHistory(playlistHomeActivity);
                return;
            default:
                return;
        }
    }

    @Override
    public void onSeriesHistoryLoaded(List list) {
        switch (this.type) {
            case 3:
                PlaylistHomeActivity playlistHomeActivity = this.activity;
                playlistHomeActivity.seriesHistory = list;
                playlistHomeActivity.loadedCount++;
                PlaylistHomeActivity.refreshHistory(playlistHomeActivity);
                return;
            default:
                return;
        }
    }

    @Override
    public void onListLoaded(List list) {
        switch (this.type) {
            case 0:
                PlaylistHomeActivity playlistHomeActivity = this.activity;
                // A null list is treated the same as an empty one: both clear the label text.
                if (list != null && !list.isEmpty()) {
                    playlistHomeActivity.playlistCountText.setText(list.size() + " items");
                    return;
                }
                playlistHomeActivity.playlistCountText.setText("");
                return;
            default:
                return;
        }
    }
}
