/*
 * Receives the outcome of a live-stream request for LiveStreamsActivity. On success the result,
 * which must be a List, goes to showStreams; on error the throwable's message is shown. Both paths
 * hide the loading indicator first, and both branches of each switch do the same work, so the type
 * does not change behaviour.
 */
package app.listener;

import com.evroza.app.activity.LiveStreamsActivity;

import java.util.List;

import iptv.library.ResultCallback;

public final class LiveStreamsCallback implements ResultCallback {


    public final int type;
    public final LiveStreamsActivity activity;


    public LiveStreamsCallback(LiveStreamsActivity activity, int type) {
        this.activity = activity;
        this.type = type;

    }

    @Override
    public final void onError(Throwable throwable) {

        switch (type) {
            case 0:
                activity.showLoading(false);
                activity.showMessage(throwable.getMessage());
                break;
            default:
                activity.showLoading(false);
                activity.showMessage(throwable.getMessage());
                break;
        }
    }

    @Override
    public final void onResult(Object result) {

        switch (type) {
            case 0:
                // A result that is not a List throws ClassCastException here, before loading is
                // hidden.
                List streams = (List) result;
                activity.showLoading(false);
                LiveStreamsActivity.showStreams(activity, streams);
                break;
            default:
                List streamList = (List) result;
                activity.showLoading(false);
                LiveStreamsActivity.showStreams(activity, streamList);
                break;
        }
    }
}
