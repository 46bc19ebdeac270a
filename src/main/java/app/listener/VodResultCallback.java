/*
 * Delivers a loaded stream list, or a failure, to a GeneralVodActivity. All four kind branches
 * behave alike: the loading flag is cleared first. Then onResult shows the list through
 * showStreams, and onError shows the throwable's message.
 */
package app.listener;

import com.evroza.app.activity.GeneralVodActivity;

import iptv.library.ResultCallback;
import base.BaseActivity;

import java.util.List;

public final class VodResultCallback implements ResultCallback {

    /**
     * The kind is stored, but because the branches are identical it does not change the behavior.
     */
    public final int kind;
    public final GeneralVodActivity activity;

    public VodResultCallback(GeneralVodActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onError(Throwable error) {
        switch (kind) {
            case 0:
                BaseActivity activity = this.activity;
                activity.setLoading(false);
                // Loading is turned off before the error appears, so the screen is not left in its
                // loading state after a failure.
                activity.showError(error.getMessage());
                return;
            case 1:
                activity = this.activity;
                activity.setLoading(false);
                activity.showError(error.getMessage());
                return;
            case 2:
                activity = this.activity;
                activity.setLoading(false);
                activity.showError(error.getMessage());
                return;
            default:
                activity = this.activity;
                activity.setLoading(false);
                activity.showError(error.getMessage());
                return;
        }
    }

    @Override
    public final void onResult(Object result) {
        switch (kind) {
            case 0:
                GeneralVodActivity activity = this.activity;

                // The result must be a List; any other type throws ClassCastException before
                // loading is cleared.
                List streams = (List) result;
                activity.setLoading(false);
                GeneralVodActivity.showStreams(activity, streams);
                return;
            case 1:
                activity = this.activity;

                streams = (List) result;
                activity.setLoading(false);
                GeneralVodActivity.showStreams(activity, streams);
                return;
            case 2:
                activity = this.activity;

                streams = (List) result;
                activity.setLoading(false);
                GeneralVodActivity.showStreams(activity, streams);
                return;
            default:
                activity = this.activity;

                streams = (List) result;
                activity.setLoading(false);
                GeneralVodActivity.showStreams(activity, streams);
                return;
        }
    }
}
