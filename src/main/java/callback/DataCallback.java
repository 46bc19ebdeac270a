package callback;

import com.calroria.xtream.api.model.seriesInfo.SeriesInfo;

import java.util.List;

/**
 * Receiver of the Xtream panel results. The panel client calls the hook that fits what was asked
 * for, then onFinish; a failure calls onError (code 0 when there was no HTTP status) and then
 * onFinish. Every hook does nothing unless a subclass overrides it.
 */
public abstract class DataCallback {

    /** Live streams of a category. */
    public void onLiveStreams(List list) {
    }

    /** EPG entries of a channel. */
    public void onEpgList(List list) {
    }

    /** Movies of a category, or the movies related to one. */
    public void onVodStreams(List list) {
    }

    /** Series of a category, or the series related to one. */
    public void onSeriesList(List list) {
    }

    /** The seasons and episodes of one series. */
    public void onSeriesInfo(SeriesInfo seriesInfo) {
    }

    public void onError(int code, Throwable error) {
    }

    /** The request ended, after success or error. */
    public void onFinish() {
    }
}
