/*
 * Reacts to a tap on a subtitle track row. It moves the row adapter's selection to the tapped row
 * and redraws it, then lets the adapter's PlayerSubtitlesHolder decide what follows. Depending on
 * that holder's kind, the tap starts a subtitle search, clears a second adapter's selection and
 * enables a switch, or fetches a chosen subtitle through an extract endpoint. Both network paths
 * show the activity's loading state and enqueue a GET request on the ApiClient's OkHttp client, so
 * results arrive later through callbacks.
 */
package adapter;

import android.app.Dialog;
import android.view.View;

import com.evroza.app.App;
import com.evroza.app.activity.PlayerSubtitlesActivity;
import com.garmenix.lib.api.ApiClient;
import com.garmenix.lib.api.ResponseHandler;
import com.garmenix.lib.api.model.Subtitle;

import callback.ExtractCallback;



import app.listener.PlayerSubtitlesHolder;
import app.listener.PayloadRequestCallback;

import app.mediaview.StreamSource;
import app.mediaview.TrackInfo;

import app.ui.ApiResultDispatcher;

import util.Strings;

import java.io.File;
import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import okhttp3.Request;

/**
 * Kind 0 handles a subtitle track row click (adapter, holder, track).
 */
public final class SubtitleClickListener implements View.OnClickListener {
    /**
     * Only 0 has a case in onClick, so any other value ignores the click.
     */
    public final int kind;
    /**
     * Kind 0 casts first, second and third to SubtitleTrackAdapter, TrackViewHolder and TrackInfo.
     */
    public final Object first;
    public final Object second;
    public final Object third;

    public SubtitleClickListener(Object first, Object second, Object third, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    // Percent-encodes a value for use inside a query string
    private static String encode(String value) {
        // Every Java runtime must support UTF-8, so the fallback that returns the raw value is not
        // expected to run.
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return value;
        }
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {

            case 0:
                final SubtitleTrackAdapter adapter = (SubtitleTrackAdapter) first;
                TrackViewHolder holder = (TrackViewHolder) second;
                TrackInfo track = (TrackInfo) third;
                // Uses the holder's current position, so the index matches the row as it is laid
                // out now.
                int rowPosition = holder.getPosition();
                // Tapping the row that is already selected does nothing, so no request is
                // repeated.
                if (rowPosition != adapter.selectedIndex) {
                    adapter.selectedIndex = rowPosition;
                    // Tells observers that the whole data set changed, so the old row hides its
                    // check icon and the new row shows it.
                    adapter.mObservable.notifyChanged();
                    PlayerSubtitlesHolder listener = adapter.listener;
                    // With no listener attached, only the visible selection changes.
                    if (listener != null) {
                        int eventType = listener.kind;
                        PlayerSubtitlesActivity activity = listener.activity;
                        // listener.kind picks the action. 0 searches subtitles in the track's
                        // language. 1 clears trackAdapter's selection and turns on enabledSwitch.
                        // Other values load the picked subtitle.
                        switch (eventType) {
                            case 0: {
                                String languageName = track.getDisplayName();
                                ApiResultDispatcher searchCallback = new ApiResultDispatcher(3, activity);

                                // The first three letters, lowercased, make the language filter:
                                // "English" gives "eng". A shorter name is used whole.
                                String languageFilter = languageName.substring(0, Math.min(3, languageName.length())).toLowerCase();
                                activity.showLoading(true);
                                String episodeName = activity.episodeName;
                                // A non-blank episode name means a TV episode; otherwise the
                                // search is for a movie.
                                String type = episodeName != null && !episodeName.trim().isEmpty() ? "tv" : "movie";

                                ApiClient apiClient = App.instance.getApiClient();
                                String streamName = activity.streamName;
                                // Null values become empty strings before encoding, because
                                // URLEncoder.encode throws on null.
                                if (streamName == null) {
                                    streamName = "";
                                }
                                String tmdbId = activity.tmdbId;
                                if (tmdbId == null) {
                                    tmdbId = "";
                                }
                                if (episodeName == null) {
                                    episodeName = "";
                                }


                                String url = "https://subtitles.example/api/subtitles/search?search_query=" + encode(streamName) + "&tmdb_id=" + encode(tmdbId) + "&episode_name=" + encode(episodeName) + "&languages=" + languageFilter + "&type=" + type;

                                final Request request = new Request.Builder()
                                        .method("GET", null)
                                        .url(url)
                                        .build();

                                // enqueue is asynchronous, so onClick returns before any result
                                // arrives. The response reaches searchCallback through
                                // ResponseHandler.
                                okhttp3.Call call = apiClient.config.httpClient.newCall(request);
                                call.enqueue(new ResponseHandler(apiClient, searchCallback, 0));
                                break;
                            }
                            case 1: {
                                SubtitleTrackAdapter trackAdapter = activity.oraAdapter;
                                trackAdapter.selectedIndex = -1;
                                trackAdapter.mObservable.notifyChanged();
                                activity.enabledSwitch.setChecked(true);
                                break;
                            }
                            default: {
                                Serializable payload = track.payload;
                                // A String payload sends no request. Only subtitleAdapter's
                                // selection is cleared and redrawn.
                                if (payload instanceof String) {
                                    SubtitleTrackAdapter subtitleTrackAdapter = activity.subtitleAdapter;
                                    subtitleTrackAdapter.selectedIndex = -1;
                                    subtitleTrackAdapter.mObservable.notifyChanged();
                                } else {
                                    activity.showLoading(true);

                                    ApiClient apiClient = App.instance.getApiClient();
                                    Subtitle subtitle = (Subtitle) payload;
                                    String zipUrl = subtitle.getSubDownloadLink();
                                    File cacheDir = activity.getCacheDir();
                                    PayloadRequestCallback callback = new PayloadRequestCallback(activity, 0, track);
                                    // String.valueOf turns a null link into the text "null"
                                    // instead of throwing, so a request is still sent.
                                    String url = Strings.concat("https://subtitles.example/api/subtitles/extract-vtt?gzUrl=", encode(String.valueOf(zipUrl)));
                                    final Request request = new Request.Builder()
                                            .method("GET", null)
                                            .url(url)
                                            .build();
                                    okhttp3.Call call = apiClient.config.httpClient.newCall(request);
                                    // ExtractCallback gets the cache directory. The result goes to
                                    // PayloadRequestCallback, which holds the activity and the
                                    // tapped track.
                                    call.enqueue(new ExtractCallback(apiClient, callback, cacheDir));
                                }
                                break;
                            }
                        }
                    }
                }
                return;
        }
    }
}
