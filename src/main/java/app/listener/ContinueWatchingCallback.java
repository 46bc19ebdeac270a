/*
 * Fills the continue-watching screen from saved watch history, with the type code passed in
 * picking which kind of history one instance handles. Type 0 turns LiveStreamHistory records into
 * live streams on a six-column grid. Type 1 turns VodStreamHistory records into VOD streams, and
 * type 2 turns SeriesHistory records into series, both on four columns. Type 3 only reacts to a
 * completed action. Each loader builds a fresh StreamListAdapter, installs it on the activity's
 * grid and in activity.adapter, then refreshes the empty state.
 */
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
 * Each history callback acts only for its matching type and does nothing for any other, while
 * onFinally and onError behave the same for every type.
 */
public final class ContinueWatchingCallback extends BaseView {

    public final int type;
    public final ContinueWatchingActivity activity;

    public ContinueWatchingCallback(ContinueWatchingActivity activity, int type) {
        super(0);
        this.activity = activity;
        this.type = type;

    }

    @Override
    public void onActionCompleted() {

        switch (type){


            // Only type 3 reacts to a completed action: it reports success and switches the
            // activity to its category tab.
            case 3:
                activity.showMessage("success");
                activity.selectCategoryTab();
                break;
        }



    }

    @Override
    public final void onFinally() {

        // Every branch, default included, hides the loading indicator, so the outcome does not
        // depend on the type.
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
    public final void onError(int code, Throwable error) {
        // The throwable's message is shown as is; for an exception created without a message,
        // getMessage returns null.
        String message = error.getMessage();


        switch (type) {
            case 0:
                activity.showMessage(message);
                break;
            case 1:
                activity.showMessage(message);
                break;
            case 2:
                activity.showMessage(message);
                break;
            default:
                activity.showMessage(message);
                break;
        }

    }

    @Override
    public void onItemsLoaded(List list) {

        switch (type) {
            case 0:
                App app = App.instance;
                ServerConfig serverConfig = app.getServerConfig();

                // Stream URLs are built from the server config, so without one the method returns
                // before touching the grid and the previous adapter stays in place.
                if (serverConfig == null) {
                    return;
                } else {
                    // Live history uses six columns; the VOD and series branches use four.
                    activity.streamGrid.setNumColumns(6);
                    // Each load replaces the previous adapter with a new one that starts empty, so
                    // items from an earlier load never survive. It is stored in activity.adapter,
                    // which the calls below go through.
                    StreamListAdapter streamListAdapter = new StreamListAdapter(activity, new ArrayList<>(), 0);
                    activity.adapter = streamListAdapter;
                    activity.streamGrid.setAdapter(streamListAdapter);

                    // For an empty history the grid keeps the empty adapter and only the empty
                    // state is refreshed.
                    if (!list.isEmpty()) {

                        ArrayList items = new ArrayList();
                        Iterator iterator = list.iterator();
                        while (iterator.hasNext()) {

                            // Every element must be a LiveStreamHistory; any other element throws
                            // ClassCastException and stops the loop before the adapter is filled.
                            LiveStreamHistory history = (LiveStreamHistory) iterator.next();

                            // Each record is copied field by field into a new LiveStream, and
                            // buildUrls then derives the playback URLs from the server config,
                            // since only ids and metadata come from the history.
                            SimpleLiveStream simpleLiveStream = new LiveStream();

                            simpleLiveStream.setCategoryId(history.getCategoryId());
                            simpleLiveStream.setStreamId(history.getStreamId());
                            simpleLiveStream.setName(history.getName());
                            simpleLiveStream.setStreamIcon(history.getStreamIcon());
                            simpleLiveStream.setEpgChannelId(history.getEpgChannelId());
                            simpleLiveStream.setTvArchive(history.getTvArchive());
                            simpleLiveStream.setIsAdult(history.getIsAdult());
                            simpleLiveStream.buildUrls(serverConfig);

                            items.add(simpleLiveStream);

                        }
                        // The selection is reset to -1 before the new items are set, so a
                        // previously selected position does not carry over to the rebuilt list.
                        activity.adapter.setSelectedPosition(-1);
                        activity.adapter.setItems(items);

                    }
                    // Runs whether or not any items were added, so an empty history still gets its
                    // empty state refreshed.
                    activity.updateEmptyState();
                }
                break;

            default:
                break;
        }
    }

    @Override
    public void onVodHistoryLoaded(List list) {


        switch (type) {


            case 1:


                App app = App.instance;
                ServerConfig serverConfig = app.getServerConfig();

                if (serverConfig == null) {
                    return;

                } else {
                    activity.streamGrid.setNumColumns(4);
                    StreamListAdapter streamListAdapter = new StreamListAdapter(activity, new ArrayList<>(), 0);
                    activity.adapter = streamListAdapter;
                    activity.streamGrid.setAdapter(streamListAdapter);

                    // Clears the adapter explicitly before converting the history, whereas the
                    // live branch relies on the constructor's empty list.
                    activity.adapter.setItems(new ArrayList());

                    if (!list.isEmpty()) {

                        ArrayList items = new ArrayList();
                        Iterator iterator = list.iterator();
                        while (iterator.hasNext()) {
                            VodStreamHistory history = (VodStreamHistory) iterator.next();
                            // Unlike live records, VOD records carry no EPG channel or archive
                            // fields; the URL comes from buildUrl with the same server config.
                            SimpleVodStream simpleVodStream = new VodStream();
                            simpleVodStream.setCategoryId(history.getCategoryId());
                            simpleVodStream.setStreamId(history.getStreamId());
                            simpleVodStream.setName(history.getName());
                            simpleVodStream.setStreamIcon(history.getStreamIcon());
                            simpleVodStream.setIsAdult(history.getIsAdult());
                            simpleVodStream.buildUrl(serverConfig);
                            items.add(simpleVodStream);
                        }
                        activity.adapter.setSelectedPosition(-1);
                        activity.adapter.setItems(items);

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
                ServerConfig serverConfig = app.getServerConfig();

                if (serverConfig == null) {
                    return;
                } else {
                    activity.streamGrid.setNumColumns(4);
                    StreamListAdapter streamListAdapter = new StreamListAdapter(activity, new ArrayList<>(), 0);
                    activity.adapter = streamListAdapter;
                    activity.streamGrid.setAdapter(streamListAdapter);

                    activity.adapter.setItems(new ArrayList());

                    if (!list.isEmpty()) {

                        ArrayList items = new ArrayList();
                        Iterator iterator = list.iterator();
                        while (iterator.hasNext()) {
                            SeriesHistory history = (SeriesHistory) iterator.next();

                            // Series records have no URL step: only category, series id, name and
                            // cover are copied, so here the server config only decides whether the
                            // grid is rebuilt.
                            SimpleSeries simpleSeries = new Series();
                            simpleSeries.setCategoryId(history.getCategoryId());
                            simpleSeries.setSeriesId(history.getSeriesId());
                            simpleSeries.setName(history.getName());
                            simpleSeries.setCover(history.getCover());
                            items.add(simpleSeries);

                        }
                        activity.adapter.setSelectedPosition(-1);
                        activity.adapter.setItems(items);


                    }


                    activity.updateEmptyState();
                }
                break;
            default:
                break;
        }
    }
}
