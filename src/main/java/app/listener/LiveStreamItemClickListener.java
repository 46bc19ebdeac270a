/*
 * Handles taps on the two lists of a LiveStreamsActivity. Kind 0 takes the tapped stream from the
 * stream adapter, plays it, and marks its id as selected so the list redraws. Any other kind
 * treats the row as an EPG entry. It checks for a current stream, a valid entry, archive support
 * and a server, then builds a catch-up URL and opens PlayerCatchupActivity with a StreamSource for
 * it.
 */
package app.listener;

import android.view.View;
import android.widget.AdapterView;

import com.evroza.app.App;
import com.evroza.app.R;
import com.evroza.app.activity.LiveStreamsActivity;
import com.evroza.app.activity.PlayerCatchupActivity;
import com.calroria.xtream.api.model.Epg;
import com.calroria.xtream.api.model.LiveStream;
import com.calroria.xtream.api.model.SimpleLiveStream;
import iptv.library.ServerConfig;
import app.mediaview.StreamSource;
import navigation.ActivityNavigator;

public final class LiveStreamItemClickListener implements AdapterView.OnItemClickListener {

    public final int kind;
    public final LiveStreamsActivity activity;

    public LiveStreamItemClickListener(LiveStreamsActivity activity, int kind) {

        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        switch (kind) {

            case 0:

                LiveStreamsActivity streamsActivity = activity;

                // The click is ignored without an adapter, although the item is then read from
                // streamAdapter rather than from parent.
                if (parent == null || parent.getAdapter() == null) return;

                Object selectedItem = streamsActivity.streamAdapter.getItem(position);
                SimpleLiveStream selectedStream;

                // Items that are SimpleLiveStream instances are wrapped in a new LiveStream, and
                // any other item is cast to LiveStream.
                if (selectedItem instanceof SimpleLiveStream) {
                    selectedStream = (SimpleLiveStream) selectedItem;
                    selectedStream = new LiveStream(selectedStream);
                } else {
                    selectedStream = (LiveStream) selectedItem;
                }

                streamsActivity.playStream(selectedStream);
                // Setting selectedId and then calling notifyDataSetChanged redraws the list so the
                // playing stream is marked.
                streamsActivity.streamAdapter.selectedId = selectedStream.getStreamId();
                streamsActivity.streamAdapter.notifyDataSetChanged();
                break;

            default:

                LiveStreamsActivity epgActivity = activity;

                if (parent == null || parent.getAdapter() == null) return;

                Epg selectedEpg = (Epg) parent.getAdapter().getItem(position);
                SimpleLiveStream currentStream = epgActivity.currentStream;

                // The checks run in order and stop at the first failure, each with its own
                // message.
                if (currentStream == null) {

                    epgActivity.showMessage("Invalid stream");

                } else if (selectedEpg == null) {

                    epgActivity.showMessage(epgActivity.getString(R.string.invalid_epg));

                } else if (currentStream.getTvArchive() == 0) {

                    epgActivity.showMessage(epgActivity.getString(R.string.no_catchup_available));

                } else {

                    ServerConfig server = App.instance.getServer();

                    // With no server, the activity is closed as well as warned.
                    if (server == null) {
                        epgActivity.showMessage("No server selected.");
                        epgActivity.finish();
                    } else {

                        // The URL is built from the EPG entry, the server and the current stream
                        // id written as a decimal string.
                        String catchupUrl = selectedEpg.getCatchupUrl(
                                server,
                                String.valueOf(epgActivity.currentStream.getStreamId())
                        );

                        StreamSource streamSource = new StreamSource(
                                String.valueOf(epgActivity.currentStream.getStreamId()),
                                epgActivity.currentStream.getName(),
                                catchupUrl
                        );

                        // Artwork is set after construction because the constructor takes only the
                        // id, name and URL.
                        streamSource.artworkUrl = epgActivity.currentStream.getStreamIcon();

                        ActivityNavigator.openPlayer(
                                epgActivity,
                                PlayerCatchupActivity.class,
                                streamSource,
                                true
                        );
                    }
                }
                break;
        }
    }
}
