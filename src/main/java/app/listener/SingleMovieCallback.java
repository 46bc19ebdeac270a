package app.listener;

import com.evroza.app.activity.SingleMovieActivity;

import adapter.RelatedAdapter;
import callback.DataCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * Kind 1 fills the related grid. Kind 0 only hides loading when the request finishes.
 */
public final class SingleMovieCallback extends DataCallback {
    public final SingleMovieActivity activity;
    public final int kind;

    public SingleMovieCallback(SingleMovieActivity activity, int i) {
        kind = i;
        this.activity = activity;
    }

    @Override
    public void onVodStreams(List relatedSeries) {
        switch (kind) {
            case 1:
                SingleMovieActivity activity1 = this.activity;
                // Results that arrive after the activity is no longer alive are dropped.
                if (activity1.isAlive()) {
                    // A new adapter with a copy of the list is built for each result.
                    RelatedAdapter relatedAdapter = new RelatedAdapter(activity1, new ArrayList(relatedSeries));
                    activity1.relatedGrid.setAdapter(relatedAdapter);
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
