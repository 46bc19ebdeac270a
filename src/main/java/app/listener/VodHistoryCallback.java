/*
 * Fills a GeneralVodActivity's grid from watch history. Kind 0 turns VodStreamHistory records into
 * VOD streams, kind 1 turns SeriesHistory records into series, and each list method ignores the
 * other kind. For either kind, onFinally clears loading and onError shows the message. Both list
 * paths need a server config and leave the screen untouched without one.
 */
package app.listener;

import com.evroza.app.App;
import com.evroza.app.activity.GeneralVodActivity;
import com.calroria.xtream.api.model.Series;
import com.calroria.xtream.api.model.SimpleSeries;
import com.calroria.xtream.api.model.SimpleVodStream;
import com.calroria.xtream.api.model.VodStream;
import com.garmenix.lib.api.model.SeriesHistory;
import com.garmenix.lib.api.model.VodStreamHistory;
import iptv.library.ServerConfig;
import base.BaseView;

import java.util.ArrayList;
import java.util.List;

public final class VodHistoryCallback extends BaseView {

    public final int kind;
    public final GeneralVodActivity activity;

    public VodHistoryCallback(GeneralVodActivity activity, int kind) {
        super(0);
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onFinally() {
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
                activity.showError(error.getMessage());
                return;
            default:
                activity = this.activity;
                activity.showError(error.getMessage());
                return;
        }
    }

    @Override
    public void onVodHistoryLoaded(List list) {
        switch (kind) {
            case 0:
                ServerConfig serverConfig = App.instance.getServerConfig();
                if (serverConfig != null) {
                    GeneralVodActivity vodActivity = this.activity;

                    // The adapter is emptied first, so an empty history leaves an empty grid
                    // instead of the previous items.
                    vodActivity.streamAdapter.setItems(new ArrayList());
                    if (!list.isEmpty()) {
                        ArrayList streamList = new ArrayList<>();
                        for (Object obj : list) {
                            VodStreamHistory history = (VodStreamHistory) obj;
                            // Each record becomes a VodStream that carries only category, id,
                            // name, icon and the adult flag, and buildUrl is then called with the
                            // current server config.
                            SimpleVodStream vodStream = new VodStream();
                            vodStream.setCategoryId(history.getCategoryId());
                            vodStream.setStreamId(history.getStreamId());
                            vodStream.setName(history.getName());
                            vodStream.setStreamIcon(history.getStreamIcon());
                            vodStream.setIsAdult(history.getIsAdult());
                            vodStream.buildUrl(serverConfig);
                            streamList.add(vodStream);
                        }
                        vodActivity.streamAdapter.setItems(streamList);
                        // Position -1 leaves no item selected after the list is replaced.
                        vodActivity.streamAdapter.setSelectedPosition(-1);
                    }
                    // The empty view is updated from the adapter's count, which is 0 after an
                    // empty history, under the vod key.
                    vodActivity.emptyView.updateState("vod", vodActivity.gridView, vodActivity.streamAdapter.getCount());
                    return;
                }
                return;
            default:
                return;
        }
    }

    @Override
    public void onSeriesHistoryLoaded(List list) {
        switch (kind) {
            case 1:
                // Here the config is only checked for null and is not used further.
                if (App.instance.getServerConfig() != null) {
                    GeneralVodActivity seriesActivity = this.activity;
                    seriesActivity.streamAdapter.setItems(new ArrayList());
                    if (!list.isEmpty()) {
                        ArrayList streamList = new ArrayList<>();
                        for (Object obj : list) {
                            SeriesHistory history = (SeriesHistory) obj;
                            // Series entries get category, series id, name and the history poster
                            // as cover; unlike on the VOD path, no URL is built for them.
                            SimpleSeries series = new Series();
                            series.setCategoryId(history.getCategoryId());
                            series.setSeriesId(history.getSeriesId());
                            series.setName(history.getName());
                            series.setCover(history.getPoster());
                            streamList.add(series);
                        }
                        seriesActivity.streamAdapter.setItems(streamList);
                        seriesActivity.streamAdapter.setSelectedPosition(-1);
                    }
                    // The series path uses the same vod key for the empty view as the VOD path.
                    seriesActivity.emptyView.updateState("vod", seriesActivity.gridView, seriesActivity.streamAdapter.getCount());
                    return;
                }
                return;
            default:
                return;
        }
    }
}
