/*
 * Receives a Boolean saying whether an item is already in history and, when it is not, posts a
 * history record for it to the API under the server id. Kind 0 treats the item as a
 * SimpleLiveStream and copies its fields into a LiveStreamHistory. Every other kind treats it as a
 * StreamSource and saves a VodStreamHistory only after more than 60 seconds of playback. Both
 * uploads are fire-and-forget, and their outcomes go to error or status callbacks.
 */
package app.listener;

import com.evroza.app.App;
import com.calroria.xtream.api.model.SimpleLiveStream;
import com.garmenix.lib.api.ApiClient;
import com.garmenix.lib.api.StatusCallback;
import com.garmenix.lib.api.model.LiveStreamHistory;
import com.garmenix.lib.api.model.VodStreamHistory;
import iptv.library.ResultCallback;
import iptv.library.ServerConfig;
import app.mediaview.StreamSource;
import response.ApiErrorCallback;

import java.io.Serializable;

public final class HistorySaveCallback implements ResultCallback {

    /**
     * Selects the branch in onResult and so the runtime type that item must have; a mismatch
     * throws ClassCastException.
     */
    public final int kind;
    public final Serializable item;
    public final ServerConfig server;

    public HistorySaveCallback(Serializable item, ServerConfig server, int kind) {

        this.kind = kind;
        this.item = item;
        this.server = server;
    }

    @Override
    public void onResult(Object result) {

        switch (kind) {

            case 0:

                // result must be a non-null Boolean, because the check below unboxes it.
                Boolean exists =
                        (Boolean) result;

                SimpleLiveStream stream =
                        (SimpleLiveStream) item;

                // Only a stream not yet in history is added, which keeps duplicates out.
                if (!exists) {

                    LiveStreamHistory history =
                            new LiveStreamHistory();

                    history.setStreamId(stream.getStreamId());
                    history.setName(stream.getName());
                    history.setCategoryId(stream.getCategoryId());
                    history.setIsAdult(stream.getIsAdult());
                    history.setStreamIcon(stream.getStreamIcon());
                    history.setEpgChannelId(stream.getEpgChannelId());
                    history.setTvArchive(stream.getTvArchive());

                    ApiClient api =
                            App.instance.getApiClient();

                    api.service
                            .addLiveStreamHistory(
                                    history,
                                    server.id
                            )
                            .enqueue(
                                    new ApiErrorCallback(
                                            6,
                                            api
                                    )
                            );
                }
                break;

            default:

                exists =
                        (Boolean) result;

                StreamSource source =
                        (StreamSource) item;

                // Example: a position of 45 or exactly 60 seconds skips saving, while 61 saves
                // unless the entry already exists.
                if (source.positionSeconds <= 60L ||
                        exists) {
                    break;
                }

                VodStreamHistory vodHistory =
                        new VodStreamHistory();

                // Throws NumberFormatException when source.streamId is not a decimal integer.
                vodHistory.setStreamId(
                        Integer.parseInt(source.streamId)
                );
                vodHistory.setName(source.title);
                // The category id comes from the source's headers, not from a field.
                vodHistory.setCategoryId(
                        source.getHeader("CategoryId")
                );
                vodHistory.setWatchedSeconds(source.positionSeconds);
                vodHistory.setTotalSeconds(source.durationSeconds);
                vodHistory.setStreamIcon(source.artworkUrl);

                ApiClient api = App.instance.getApiClient();

                // EmptyMultiCallback receives the outcome, and nothing here waits for it.
                api.service
                        .addVodStreamHistory(
                                vodHistory,
                                server.id
                        )
                        .enqueue(
                                new StatusCallback(
                                        api,
                                        new EmptyMultiCallback(),
                                        0
                                )
                        );
                break;
        }
    }
}
