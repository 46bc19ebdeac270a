/*
 * Turns one Retrofit reply into a single delivery on the DataCallback. onResponse branches first
 * on HTTP success, then on kind. It casts the body to the shape that kind expects and fills in
 * data derived from client.serverConfig before handing it on. The body is cast without a check, so
 * kind must match the reply type of the request this callback was attached to.
 */
package api;

import com.calroria.xtream.api.model.Epg;
import com.calroria.xtream.api.model.LiveStream;
import com.calroria.xtream.api.model.VodStream;
import com.calroria.xtream.api.model.seriesInfo.SeriesInfo;

import callback.DataCallback;

import errors.ErrorParser;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import session.ServerSession;

/**
 * Hands an Xtream panel reply to a DataCallback; kind says what was asked for: 1 live streams
 * (onLiveStreams, play URLs built), 2 EPG (onEpgList, in the panel's time zone), 3 movies
 * (onVodStreams, play URLs built), 4 series (onSeriesList), 5 series info (onSeriesInfo, episode play
 * URLs built). onFinish follows; an error calls onError first, with the HTTP status or 0. A
 * cancelled request reports nothing.
 */
public final class XtreamCallback implements Callback {
    public final ServerSession client;
    public final DataCallback callback;
    public final int kind;

    public XtreamCallback(ServerSession client, DataCallback callback, int kind) {
        this.client = client;
        this.callback = callback;
        this.kind = kind;
    }

    @Override
    public void onResponse(Call call, Response response) {
        // A non-2xx reply never reaches the kind switch, and its message is read from the error
        // body rather than the body.
        if (!response.isSuccessful()) {
            callback.onError(response.code(), new Throwable(ErrorParser.parseErrorBody(client, response.errorBody())));
            callback.onFinish();
            return;
        }
        Object body = response.body();
        switch (kind) {
            case 1: {
                // A missing body is delivered as an empty list, so for kinds 1, 3 and 4 the
                // callback never receives null.
                List list = body == null ? new ArrayList() : (List) body;
                for (Object stream : list) {
                    ((LiveStream) stream).buildUrls(client.serverConfig);
                }
                callback.onLiveStreams(list);
                break;
            }
            case 2: {
                // The EPG reply is a map and only its epg_listings entry is used. A null body and
                // an absent key both become an empty list.
                List listings = body == null ? null : (List) ((Map) body).get("epg_listings");
                if (listings == null) {
                    listings = new ArrayList();
                }
                for (Object entry : listings) {
                    ((Epg) entry).setTimeZone(client.serverConfig.timeZone);
                }
                callback.onEpgList(listings);
                break;
            }
            case 3: {
                List list = body == null ? new ArrayList() : (List) body;
                for (Object stream : list) {
                    ((VodStream) stream).buildUrl(client.serverConfig);
                }
                callback.onVodStreams(list);
                break;
            }
            case 4:
                callback.onSeriesList(body == null ? new ArrayList() : (List) body);
                break;
            // Every kind other than 1 to 4 lands here. Unlike the list kinds, a null body is
            // passed on as null.
            default:
                if (body != null) {
                    ((SeriesInfo) body).buildUrls(client.serverConfig);
                }
                callback.onSeriesInfo((SeriesInfo) body);
                break;
        }
        callback.onFinish();
    }

    @Override
    public void onFailure(Call call, Throwable t) {
        // This is checked first, so a cancellation is told apart from a network failure by the
        // call, not by the Throwable.
        if (call.isCanceled()) {
            return;
        }
        // Code 0 marks a failure with no HTTP response at all.
        callback.onError(0, new Throwable(ErrorParser.formatMessage(client, t.getMessage())));
        callback.onFinish();
    }
}
