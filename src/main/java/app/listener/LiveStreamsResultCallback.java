/*
 * Receives loaded lists for the live-streams screen: kind 0 handles categories, and any other kind
 * handles the streams of a category. Each branch builds its adapter on the first result and
 * afterwards only replaces its items, so the list view keeps one adapter. The category branch then
 * posts ListFocusTask to click the first category. The stream branch schedules a DelayedAction
 * after 100 ms and updates the empty view with the stream count.
 */
package app.listener;

import com.evroza.app.R;
import com.evroza.app.activity.LiveStreamsActivity;

import adapter.CategoryAdapter;
import app.dispatch.DelayedAction;
import iptv.library.ResultCallback;

import java.util.ArrayList;
import java.util.List;

public final class LiveStreamsResultCallback implements ResultCallback {
    public final int kind;
    public final LiveStreamsActivity activity;

    public LiveStreamsResultCallback(LiveStreamsActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onResult(Object result) {
        switch (kind) {
            case 0:
                List categoryItems = (List) result;
                LiveStreamsActivity activity = this.activity;
                if (activity.categoryAdapter == null) {
                    // The first adapter is built from a copy of the result list; later results go
                    // through setItems.
                    activity.categoryAdapter = new CategoryAdapter(activity, new ArrayList(categoryItems), 2, (byte) 0);
                    activity.listView.setAdapter(activity.categoryAdapter);
                } else {
                    activity.categoryAdapter.setItems(categoryItems);
                }
                // The selection is set to -1 on each load, before ListFocusTask clicks row 0.
                activity.categoryAdapter.setSelectedPosition(-1);
                activity.listView.post(new ListFocusTask(this, 0));
                break;
            default:
                List streams = (List) result;
                LiveStreamsActivity streamsActivity = this.activity;
                if (streamsActivity.streamAdapter == null) {
                    streamsActivity.streamAdapter = new CategoryAdapter(streamsActivity, new ArrayList(streams), R.layout.item_category_2);
                    streamsActivity.streamList.setAdapter(streamsActivity.streamAdapter);
                } else {
                    streamsActivity.streamAdapter.setItems(streams);
                }
                streamsActivity.streamList.postDelayed(new DelayedAction(16, this), 100L);
                // The count is read after the adapter update, so it reflects this result; for
                // example, 0 streams gives the empty state for "live".
                streamsActivity.emptyView.updateState("live", streamsActivity.streamList, streamsActivity.streamAdapter.getCount());
        }
    }
}
