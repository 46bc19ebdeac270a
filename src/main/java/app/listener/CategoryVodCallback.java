/*
 * Receives loaded VOD streams or series for one category and shows them in a GeneralVodActivity,
 * stamping each item with the category name first. The kind passed at construction decides which
 * list callback does any work. Whatever the kind, onFinish clears the activity's loading state and
 * onError shows the error message.
 */
package app.listener;

import com.evroza.app.activity.GeneralVodActivity;
import com.calroria.xtream.api.model.VodStream;
import com.garmenix.lib.api.ItemConsumer;

import callback.DataCallback;

import java.util.List;

/**
 * Kind 0 handles onVodStreams and kind 1 handles onSeriesList, and each ignores the other
 * method. Completion and failure behave the same for both kinds.
 */
public final class CategoryVodCallback extends DataCallback {
    /**
     * 0 or 1 select the two list paths; any other value makes both list methods return without
     * showing anything.
     */
    public final int kind;
    public final GeneralVodActivity activity;
    public final String categoryName;

    public CategoryVodCallback(GeneralVodActivity activity, String categoryName, int kind) {
        this.kind = kind;
        this.activity = activity;
        this.categoryName = categoryName;
    }

    @Override
    public final void onFinish() {
        // Both branches clear the loading flag, so the kind makes no difference here.
        switch (kind) {
            case 0:
                GeneralVodActivity activity = this.activity;

                activity.setLoading(false);
                return;
            default:
                activity = this.activity;

                activity.setLoading(false);
                return;
        }
    }

    @Override
    public final void onError(int code, Throwable error) {
        switch (kind) {
            case 0:
                GeneralVodActivity activity = this.activity;

                // Only the throwable's message is shown; the numeric code is not used.
                activity.showError(error.getMessage());
                return;
            default:
                activity = this.activity;

                activity.showError(error.getMessage());
                return;
        }
    }

    @Override
    public void onSeriesList(List models) {
        switch (kind) {
            case 1:

                // Each model passes through ItemConsumer with the category name before it is
                // shown.
                models.forEach(new ItemConsumer(categoryName, 1));
                GeneralVodActivity.showStreams(activity, models);
                return;
            default:
                return;
        }
    }

    @Override
    public void onVodStreams(List streams) {
        switch (kind) {
            case 0:
                // Each element must be a VodStream, or the cast throws ClassCastException before
                // anything is shown.
                for (Object vod : streams) {
                    ((VodStream) vod).setCategoryName(categoryName);
                }
                GeneralVodActivity.showStreams(activity, streams);
                return;
            default:
                return;
        }
    }
}
