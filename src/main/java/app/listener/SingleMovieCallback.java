/*
 * Callback for the single-movie screen. Kind 1 fills the related grid from a VOD stream list, and
 * kind 0 hides the loading indicator when a request finishes. Each kind answers only one of these
 * two events.
 */
package app.listener;

import com.evroza.app.activity.SingleMovieActivity;

import adapter.RelatedAdapter;
import callback.DataCallback;

import java.util.ArrayList;
import java.util.List;

public final class SingleMovieCallback extends DataCallback {
    public final SingleMovieActivity activity;
    public final int kind;

    public SingleMovieCallback(SingleMovieActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void onVodStreams(List related) {
        switch (kind) {
            case 1:
                SingleMovieActivity activity = this.activity;
                // The grid is left alone when isAlive reports false, so a late reply does not
                // touch the views. Otherwise the list is copied into a new RelatedAdapter.
                if (activity.isAlive()) {
                    RelatedAdapter relatedAdapter = new RelatedAdapter(activity, new ArrayList(related));
                    activity.relatedGrid.setAdapter(relatedAdapter);
                    return;
                }
                return;
            default:
                return;
        }
    }

    @Override
    public void onFinish() {
        if (kind != 0) {
            return;
        }
        activity.showLoading(false);
    }
}
