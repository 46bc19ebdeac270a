package app.listener;

import com.evroza.app.App;
import com.evroza.app.activity.ContinueWatchingActivity;
import com.calroria.xtream.api.model.LiveStream;
import com.calroria.xtream.api.model.Series;
import com.calroria.xtream.api.model.SimpleLiveStream;
import com.calroria.xtream.api.model.SimpleSeries;
import com.calroria.xtream.api.model.SimpleVodStream;
import com.calroria.xtream.api.model.VodStream;
import com.garmenix.lib.api.model.LiveStreamHistory;
import com.garmenix.lib.api.model.SeriesHistory;
import com.garmenix.lib.api.model.VodStreamHistory;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import adapter.StreamListAdapter;
import base.BaseView;
import iptv.library.ServerConfig;

/**
 * Each instance handles one kind of event: type 0 live history, 1 VOD history, 2 series history, 3
 * success. Every list handler acts only for its own type.
 */
public final class ContinueWatchingCallback extends BaseView {

    public final int type;
    public final ContinueWatchingActivity activity;

    public ContinueWatchingCallback(ContinueWatchingActivity host, int type1) {
        super(0);
        activity = host;
        type = type1;

    }

    @Override
    public void onActionCompleted() {

        switch (type){


            case 3:
                // Only type 3 reacts to success, by showing a message and reloading the history.
                activity.showMessage("success");
                activity.selectCategoryTab();
                break;
        }



    }

    @Override
    public final void onFinally() {

        // Every type hides the loading indicator on completion.
        switch (type) {
            case 0:
                activity.showLoading(false);
                break;
            case 1:
                activity.showLoading(false);
                break;
            case 2:
                activity.showLoading(false);
                break;
            default:
                activity.showLoading(false);
                break;
        }


    }

    @Override
    public final void onError(int i, Throwable thr) {
        // The message is read once, and every type shows it the same way.
        String msg = thr.getMessage();


        switch (type) {
            case 0:
                activity.showMessage(msg);
                break;
            case 1:
                activity.showMessage(msg);
                break;
            case 2:
                activity.showMessage(msg);
                break;
            default:
                activity.showMessage(msg);
                break;
        }

    }

    @Override
    public void onItemsLoaded(List list1) {

        switch (type) {
            case 0:
                App app = App.instance;
                ServerConfig sc = app.getServerConfig();

                // Without a server config the handler returns before touching the grid. The
                // previous adapter and empty state stay as they were.
                if (sc == null) {
                    return;
                } else {
                    // Live history uses six columns, while VOD and series use four.
                    activity.streamGrid.setNumColumns(6);
                    // A fresh empty adapter replaces the old one first, so an empty history leaves
                    // an empty grid rather than the previous list.
                    StreamListAdapter streamListAdapter = new StreamListAdapter(activity, new ArrayList<>(), 0);
                    activity.adapter = streamListAdapter;
                    activity.streamGrid.setAdapter(streamListAdapter);

                    if (!list1.isEmpty()) {

                        ArrayList list2 = new ArrayList();
                        Iterator iterator = list1.iterator();
                        while (iterator.hasNext()) {

                            LiveStreamHistory streamHistory = (LiveStreamHistory) iterator.next();

                            // Each history entry is rebuilt as a stream model. buildUrls takes the
                            // server config checked above.
                            SimpleLiveStream simpleLiveStream = new LiveStream();

                            simpleLiveStream.setCategoryId(streamHistory.getCategoryId());
                            simpleLiveStream.setStreamId(streamHistory.getStreamId());
                            simpleLiveStream.setName(streamHistory.getName());
                            simpleLiveStream.setStreamIcon(streamHistory.getStreamIcon());
                            simpleLiveStream.setEpgChannelId(streamHistory.getEpgChannelId());
                            simpleLiveStream.setTvArchive(streamHistory.getTvArchive());
                            simpleLiveStream.setIsAdult(streamHistory.getIsAdult());
                            simpleLiveStream.buildUrls(sc);

                            list2.add(simpleLiveStream);

                        }
                        // The selection is reset before the items change, so an old position
                        // cannot point into the new list.
                        activity.adapter.setSelectedPosition(-1);
                        activity.adapter.setItems(list2);

                    }
                    // Runs for empty and non-empty history alike.
                    activity.updateEmptyState();
                }
                break;

            default:
                break;
        }
    }

    @Override
    public void onVodHistoryLoaded(List p2) {


        switch (type) {


            case 1:


                App app = App.instance;
                ServerConfig sc = app.getServerConfig();

                if (sc == null) {
                    return;

                } else {
                    activity.streamGrid.setNumColumns(4);
                    StreamListAdapter streamListAdapter = new StreamListAdapter(activity, new ArrayList<>(), 0);
                    activity.adapter = streamListAdapter;
                    activity.streamGrid.setAdapter(streamListAdapter);

                    activity.adapter.setItems(new ArrayList());

                    if (!p2.isEmpty()) {

                        ArrayList list3 = new ArrayList();
                        Iterator iterator = p2.iterator();
                        while (iterator.hasNext()) {
                            VodStreamHistory history = (VodStreamHistory) iterator.next();
                            // VOD entries carry only category, id, name, icon and adult flag.
                            // buildUrl takes the server config.
                            SimpleVodStream simpleVodStream = new VodStream();
                            simpleVodStream.setCategoryId(history.getCategoryId());
                            simpleVodStream.setStreamId(history.getStreamId());
                            simpleVodStream.setName(history.getName());
                            simpleVodStream.setStreamIcon(history.getStreamIcon());
                            simpleVodStream.setIsAdult(history.getIsAdult());
                            simpleVodStream.buildUrl(sc);
                            list3.add(simpleVodStream);
                        }
                        activity.adapter.setSelectedPosition(-1);
                        activity.adapter.setItems(list3);

                    }
                    activity.updateEmptyState();
                }
                break;
            default:
                break;


        }
    }

    @Override
    public void onSeriesHistoryLoaded(List list) {


        switch (type) {


            case 2:

                App app = App.instance;
                ServerConfig sc = app.getServerConfig();

                if (sc == null) {
                    return;
                } else {
                    activity.streamGrid.setNumColumns(4);
                    StreamListAdapter streamListAdapter = new StreamListAdapter(activity, new ArrayList<>(), 0);
                    activity.adapter = streamListAdapter;
                    activity.streamGrid.setAdapter(streamListAdapter);

                    activity.adapter.setItems(new ArrayList());

                    if (!list.isEmpty()) {

                        ArrayList list2 = new ArrayList();
                        Iterator iterator = list.iterator();
                        while (iterator.hasNext()) {
                            SeriesHistory history = (SeriesHistory) iterator.next();

                            // Series entries build no URLs, so the server config is only checked
                            // here, not used per item.
                            SimpleSeries simpleSeries = new Series();
                            simpleSeries.setCategoryId(history.getCategoryId());
                            simpleSeries.setSeriesId(history.getSeriesId());
                            simpleSeries.setName(history.getName());
                            simpleSeries.setCover(history.getCover());
                            list2.add(simpleSeries);

                        }
                        activity.adapter.setSelectedPosition(-1);
                        activity.adapter.setItems(list2);


                    }


                    activity.updateEmptyState();
                }
                break;
            default:
                break;
        }
    }
}
