package handler;

import android.app.Activity;

import com.calroria.xtream.api.model.SimpleVodStream;

import gate.AdultGate;

import iptv.library.ResultCallback;

/**
 * Answer of the adult check of a stream (mode 21, the only one): the result says whether the
 * stream's category is for adults. An adult category, or a stream marked adult itself, passes the
 * parent lock before action runs; any other stream runs action at once. When the check fails the
 * stream is treated by its own mark.
 */
public final class AdultCheckCallback implements ResultCallback {
    public final SimpleVodStream stream;
    public final Activity activity;
    public final Runnable action;

    public AdultCheckCallback(SimpleVodStream stream, Activity activity, Runnable action, int mode) {
        this.stream = stream;
        this.activity = activity;
        this.action = action;
    }

    @Override
    public void onResult(Object adultCategory) {
        AdultGate.check(activity, Boolean.TRUE.equals(adultCategory) || stream.getIsAdult() == 1, action);
    }

    @Override
    public void onError(Throwable error) {
        onResult(Boolean.FALSE);
    }
}
