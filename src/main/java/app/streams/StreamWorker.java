/*
 * Bundles unrelated jobs in one class whose behaviour hangs on two untyped slots, primary and
 * secondary, plus an int kind, so the constructor that built an instance decides which methods can
 * run, since each method casts the slots to what it needs. One group manages favourite streams for
 * the active session through an ApiClient and a static per-type cache that containsStreamId scans;
 * another handles OkHttp and Retrofit callbacks that refill catalogue tables, fill a movie detail
 * screen (kind 9) or check a server login (kind 10). The default constructor builds a lock-free
 * linked queue served by offer, poll, isEmpty and clear, and the GaloisField constructor builds a
 * Reed–Solomon encoder with a cache of generator polynomials. The rest persists an installation
 * entry as JSON through a temp file and rename, holds a file lock, finds backend factory classes
 * from service meta-data, and applies window insets to a bottom sheet view.
 */
package app.streams;


import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.graphics.Rect;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.os.BaseBundle;
import android.os.Build;
import android.os.Handler;
import android.text.SpannableStringBuilder;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;



import com.google.android.datatransport.cct.CctBackendFactory;
import com.google.android.datatransport.runtime.backends.TransportBackendDiscovery;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.evroza.app.App;
import com.evroza.app.R;
import com.evroza.app.activity.PlaylistsActivity;
import com.evroza.app.activity.SingleMovieActivity;
import com.calroria.xtream.api.model.IBaseStream;
import com.calroria.xtream.api.model.SimpleLiveStream;
import com.calroria.xtream.api.model.SimpleSeries;
import com.calroria.xtream.api.model.SimpleVodStream;
import com.calroria.xtream.api.model.Status;
import com.calroria.xtream.api.model.vodinfo.VodInfo;
import com.garmenix.lib.api.ResponseHandler;
import com.garmenix.lib.api.ApiClient;
import com.garmenix.lib.api.model.LiveStreamHistory;
import com.garmenix.lib.api.model.SeriesHistory;
import com.garmenix.lib.api.model.Server;
import com.garmenix.lib.api.model.VodStreamHistory;

import iptv.library.ServerConfig;
import iptv.library.StreamRepository;

import errors.ErrorParser;

import viewmodel.FavoritesViewModel;
import viewmodel.ListViewModel;
import callback.ListResultCallback;
import viewmodel.FavoriteRemovalViewModel;


import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.RandomAccessFile;
import java.lang.reflect.InvocationTargetException;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;
import java.nio.channels.OverlappingFileLockException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicReference;
import java.util.stream.Collectors;



import adapter.StreamMapper;

import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.OnApplyWindowInsetsListener;


import com.google.android.material.internal.ViewUtils;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import app.listener.PayloadRequestCallback;
import app.listener.SingleMovieCallback;
import app.listener.ServerLoginCallback;
import app.listener.BaseDetailActivity;
import app.listener.StreamIdPredicate;
import com.google.gson.stream.JsonReader;
import com.google.firebase.FirebaseApp;
import com.google.firebase.installations.local.PersistedInstallationEntry;
import enums.UnboxedEnums;
import androidx.core.graphics.Insets;
import queue.LinkedQueueNode;
import queue.SimpleQueue;
import reedsolomon.GaloisField;
import reedsolomon.GaloisPolynomial;


/**
 * Four callback and queue interfaces are implemented at once; a method called on an instance built
 * for another role casts primary or secondary to the wrong type and throws ClassCastException.
 */
public final class StreamWorker implements SimpleQueue, OnApplyWindowInsetsListener, Callback, retrofit2.Callback {

    /**
     * Shared by all instances. fetchFavorites replaces a list with an empty one before sending its
     * request, so containsStreamId reports false until the list is filled again.
     */
    public static ArrayList favoriteLive;
    public static ArrayList favoriteVod;
    public static ArrayList favoriteSeries;

    /**
     * Its meaning depends on the constructor: the queue's consumer end, an ApiClient, a
     * StreamRepository, an ErrorParser, a FileLock, the generator cache, the backend map, a
     * FirebaseApp or the initial padding.
     */
    public Object secondary;
    /**
     * Likewise role-dependent: the queue's producer end, a Map.Entry action, a callback, a
     * FileChannel, a GaloisField, a Context, the persisted File or the insets listener.
     */
    public Object primary;
    /**
     * Chooses the branch in the Retrofit callbacks and in clear: 1 for the queue, 9 and 10 for the
     * Retrofit callbacks, 12 for the encoder, 15 for the file lock.
     */
    public final int kind;

    /**
     * Scans the cached list for the type with a StreamIdPredicate; a null or empty list, or a type
     * other than exactly "LIVE", "VOD" or "SERIES", gives false, so containsStreamId(42, "vod") is
     * false because matching is case-sensitive.
     */
    public static boolean containsStreamId(int streamId, String type) {
        switch (type) {
            case "LIVE":
                if (favoriteLive != null && !favoriteLive.isEmpty()) {
                    return favoriteLive.stream().anyMatch(new StreamIdPredicate(streamId, 2));
                }
                return false;
            case "VOD":
                if (favoriteVod != null && !favoriteVod.isEmpty()) {
                    return favoriteVod.stream().anyMatch(new StreamIdPredicate(streamId, 3));
                }
                return false;
            case "SERIES":
                if (favoriteSeries != null && !favoriteSeries.isEmpty()) {
                    return favoriteSeries.stream().anyMatch(new StreamIdPredicate(streamId, 4));
                }
                return false;
        }
        return false;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        // primary holds a Map.Entry whose key names the load action; on a network failure nothing
        // is stored, but the action is still finished with the repository.
        Map.Entry entry = (Map.Entry) primary;
        ((StreamRepository) secondary).finishAction((String) entry.getKey());
    }

    @Override
    public void onResponse(Call call, Response response) {
        // The entry key chooses which table to refill, and each case deletes the old rows of that
        // type before streaming the JSON body into the save method.
        Map.Entry entry = (Map.Entry) primary;
        StreamRepository repository = (StreamRepository) secondary;

        try {
            ResponseBody body = response.body();
            if (body != null) {
                // The body is read as a stream through JsonReader in UTF-8 instead of being loaded
                // into one string, so large catalogues are parsed as they arrive.
                JsonReader reader = new JsonReader(new InputStreamReader(body.byteStream(), StandardCharsets.UTF_8));

                // A key not listed here creates the reader but parses nothing; the finally block
                // still closes the response and finishes the action.
                switch ((String) entry.getKey()) {
                    case "ACTION_LIVE_CATEGORY_LOADED":
                        repository.database.execute("DELETE FROM categories WHERE type = 'live'");
                        StreamRepository.saveCategories(repository, reader, "live");
                        break;
                    case "ACTION_SIMPLE_LIVE_LOADED":
                        repository.database.execute("DELETE FROM live_streams");
                        StreamRepository.saveStreams(repository, reader, SimpleLiveStream.class);
                        break;
                    case "ACTION_VOD_CATEGORY_LOADED":
                        repository.database.execute("DELETE FROM categories WHERE type = 'vod'");
                        StreamRepository.saveCategories(repository, reader, "vod");
                        break;
                    case "ACTION_SIMPLE_VOD_LOADED":
                        repository.database.execute("DELETE FROM vod_streams");
                        StreamRepository.saveStreams(repository, reader, SimpleVodStream.class);
                        break;
                    case "ACTION_SERIES_CATEGORY_LOADED":
                        repository.database.execute("DELETE FROM categories WHERE type = 'series'");
                        StreamRepository.saveCategories(repository, reader, "series");
                        break;
                    case "ACTION_SIMPLE_SERIES_LOADED":
                        repository.database.execute("DELETE FROM series");
                        StreamRepository.saveStreams(repository, reader, SimpleSeries.class);
                        break;
                }
            } else {
                repository.finishAction((String) entry.getKey());
            }
        } catch (Exception e) {
            // Parse or database errors are printed and swallowed, so the caller sees only the
            // finished action, not the failure.
            e.printStackTrace();
        } finally {
            // Closing the response frees the connection, and finishAction runs here whatever the
            // switch did, including after an exception.
            response.close();
            repository.finishAction((String) entry.getKey());
        }
    }

    /**
     * secondary must be an ApiClient. Without an active session nothing happens and the cached
     * lists are left as they were; otherwise the list for the type is reset and a request is
     * enqueued whose callback is handed this worker and the caller's callback.
     */
    public void fetchFavorites(String type, ListResultCallback callback) {
        ApiClient client = (ApiClient) secondary;

        ServerConfig activeServer = App.instance.getActiveSession();
        String serverId = "";
        if (activeServer != null) {
            serverId = activeServer.id;
            switch(type) {
                case "LIVE":
                    favoriteLive = new ArrayList<>();
                    ListViewModel liveCallback = new ListViewModel(this, activeServer, callback);
                    client.service.getFavoriteLiveStreams(serverId).enqueue(new ResponseHandler(client,liveCallback,5));
                    break;
                case "VOD":
                    favoriteVod = new ArrayList<>();
                    ListViewModel vodCallback = new ListViewModel(this, activeServer, callback);
                    ArrayList<Integer> vodIds=new ArrayList<Integer>();
                    // VOD and SERIES requests send a newly built, empty id list along with the
                    // server id.
                    client.service.fetchFavVodStream(vodIds,serverId).enqueue(new ResponseHandler(client, vodCallback,6));
                    break;
                case "SERIES":
                    favoriteSeries = new ArrayList<>();
                    PayloadRequestCallback seriesCallback = new PayloadRequestCallback(this, 3, callback);
                    ArrayList<Integer> seriesIds=new ArrayList<Integer>();
                    client.service.fetchFavSeriesStream(seriesIds,serverId).enqueue(new ResponseHandler(client, seriesCallback,7));
                    break;
            }
        };
    }

    /**
     * Kind 1 queue: both ends start on one stub node whose value is never returned, and the queue
     * is empty exactly while both ends point at the same node.
     */
    public StreamWorker() {
        kind = 1;
        AtomicReference producerEnd = new AtomicReference();
        primary = producerEnd;
        AtomicReference consumerEnd = new AtomicReference();
        this.secondary = consumerEnd;
        LinkedQueueNode node = new LinkedQueueNode();
        consumerEnd.lazySet(node);
        // getAndSet returns the producer end's earlier value, which is null for a new reference,
        // so nothing needs linking here.
        LinkedQueueNode previous = (LinkedQueueNode) producerEnd.getAndSet(node);
    }

    /**
     * Sends removeFavorite for the given id under the path for the type; flipFavorite passes the
     * stream id here. A no-op without an active session or for an unknown type.
     */
    public void sendRemoveFavorite(String type, String streamId) {

        ApiClient client = (ApiClient) secondary;

        ServerConfig activeServer = App.instance.getActiveSession();
        String serverId = "";
        if (activeServer != null) {
            serverId = activeServer.id;
            switch (type) {
                case "LIVE":
                    // Each type sends its own path segment ("live-streams", "vod-streams" or
                    // "series") and its own index to the removal callback; an unknown type sends
                    // nothing.
                    FavoriteRemovalViewModel callbackLive = new FavoriteRemovalViewModel(this, type, 0);
                    client.service.removeFavorite(serverId, "live-streams", streamId).enqueue(new ResponseHandler(client, callbackLive,12));
                    break;
                case "VOD":
                    FavoriteRemovalViewModel callbackVod = new FavoriteRemovalViewModel(this, type, 1);
                    client.service.removeFavorite(serverId, "vod-streams", streamId).enqueue(new ResponseHandler(client, callbackVod,13));
                    break;
                case "SERIES":
                    FavoriteRemovalViewModel callbackSeries = new FavoriteRemovalViewModel(this, type, 2);
                    client.service.removeFavorite(serverId, "series", streamId).enqueue(new ResponseHandler(client, callbackSeries,14));
                    break;
            }
        }
    }

    /**
     * Toggles favourite membership: a stream already in the cached list for its type is removed, and
     * otherwise it is added. An unrecognised type maps to "", which containsStreamId never
     * matches, so it goes to sendAddFavorite.
     */
    public void flipFavorite(IBaseStream stream) {
        if (stream == null) {
            return;
        }

        String favoriteType = "";
        // Maps the three known types to themselves and leaves anything else as ""; a null type
        // makes the String switch throw NullPointerException.
        switch (stream.getType()) {
            case "LIVE":
                favoriteType = "LIVE";
                break;
            case "VOD":
                favoriteType = "VOD";
                break;
            case "SERIES":
                favoriteType = "SERIES";
                break;
        }

        if (StreamWorker.containsStreamId(stream.getId(), favoriteType)) {
            // Already a favourite: remove it
            this.sendRemoveFavorite(favoriteType, String.valueOf(stream.getId()));
        } else {
            // Otherwise add the stream to the favourites
            this.sendAddFavorite(stream);
        }
    }

    /**
     * Chooses by runtime class, not by getType: a SimpleLiveStream sends a live history record
     * with EPG and archive fields, a SimpleVodStream a VOD record, and a SimpleSeries a series
     * record keyed by series id with its cover. Any other stream, or no active session, sends
     * nothing.
     */
    public void sendAddFavorite(IBaseStream stream) {
        ApiClient client = (ApiClient) secondary;
        ServerConfig activeServer = App.instance.getActiveSession();
        if (activeServer != null) {
            String serverId = activeServer.id;

            if (stream instanceof SimpleLiveStream) {
                LiveStreamHistory liveStreamHistory = new LiveStreamHistory();
                liveStreamHistory.setStreamId(stream.getId());
                liveStreamHistory.setName(stream.getName());
                liveStreamHistory.setCategoryId(stream.getCategoryId());
                liveStreamHistory.setIsAdult(((SimpleLiveStream) stream).getIsAdult());
                liveStreamHistory.setStreamIcon(((SimpleLiveStream) stream).getStreamIcon());
                liveStreamHistory.setEpgChannelId(((SimpleLiveStream) stream).getEpgChannelId());
                liveStreamHistory.setTvArchive(((SimpleLiveStream) stream).getTvArchive());
                // The add callback gets this worker; the cached favourite lists are not touched in
                // this method.
                FavoritesViewModel liveCallBack = new FavoritesViewModel(this);
                client.service.addFavoriteLiveStream(liveStreamHistory, serverId).enqueue(new ResponseHandler(client,liveCallBack,8));
                return;
            }
            if (stream instanceof SimpleVodStream) {
                VodStreamHistory vodStreamHistory = new VodStreamHistory();
                vodStreamHistory.setStreamId(stream.getId());
                vodStreamHistory.setName(stream.getName());
                vodStreamHistory.setCategoryId(stream.getCategoryId());
                vodStreamHistory.setIsAdult(((SimpleVodStream) stream).getIsAdult());
                vodStreamHistory.setStreamIcon(((SimpleVodStream) stream).getStreamIcon());
                FavoritesViewModel vodCallback = new FavoritesViewModel(this);
                client.service.addFavoriteVodStream(vodStreamHistory, serverId).enqueue(new ResponseHandler(client,vodCallback,9));
                return;
            }
            if (stream instanceof SimpleSeries) {
                SeriesHistory seriesStreamHistory = new SeriesHistory();
                seriesStreamHistory.setSeriesId(stream.getId());
                seriesStreamHistory.setName(stream.getName());
                seriesStreamHistory.setCategoryId(stream.getCategoryId());
                seriesStreamHistory.setCover(((SimpleSeries) stream).getCover());
                FavoritesViewModel serCallback = new FavoritesViewModel(this);
                client.service.addFavoriteSeries(seriesStreamHistory, serverId).enqueue(new ResponseHandler(client,serCallback,11));
            }
        }
    }


    /** The name the screens use for fetchFavorites. */
    public void loadFavorites(String type, ListResultCallback callback) {
        fetchFavorites(type, callback);
    }

    /** The names the screens use for flipFavorite: adds or removes the stream. */
    public void toggleFavorite(IBaseStream stream) {
        flipFavorite(stream);
    }

    /**
     * A further alias of flipFavorite, with the same add-or-remove behaviour as toggleFavorite.
     */
    public void update(IBaseStream stream) {
        flipFavorite(stream);
    }

    /** The name the screens use for sendAddFavorite. */
    public void addFavorite(IBaseStream stream) {
        sendAddFavorite(stream);
    }

    /** The name the screens use for sendRemoveFavorite (type, stream id). */
    public void removeFavorite(String type, String streamId) {
        sendRemoveFavorite(type, streamId);
    }

    /** The name the screens use for containsStreamId. */
    public boolean isFavorite(int streamId, String type) {
        return containsStreamId(streamId, type);
    }

    /**
     * Leaves primary and secondary null, so only methods that tolerate empty slots can be used
     * until they are assigned.
     */
    public StreamWorker(int kind) {
        this.kind = kind;
    }

    public StreamWorker(int kind, Object secondary) {
        this.kind = kind;
        this.secondary = secondary;
    }

    public StreamWorker(Object primary, int kind, Object secondary) {
        this.kind = kind;
        this.primary = primary;
        this.secondary = secondary;
    }

    /**
     * marker is ignored; unlike the three-argument form, this one takes secondary first and
     * primary second.
     */
    public StreamWorker(Object secondary, Object primary, int kind, boolean marker) {
        this.kind = kind;
        this.secondary = secondary;
        this.primary = primary;
    }

    /**
     * Index d of the cache holds the generator polynomial of degree d; index 0 is seeded with the
     * constant polynomial 1 so encodeErrorCorrection can build each higher degree from the one
     * below.
     */
    public StreamWorker(GaloisField field) {
        kind = 12;
        this.primary = field;
        ArrayList cachedGenerators = new ArrayList<>();
        this.secondary = cachedGenerators;
        cachedGenerators.add(new GaloisPolynomial(field, new int[]{1}));
    }



    /**
     * Takes an exclusive lock on a file in the app's files directory; channel.lock() blocks until
     * no other process holds it. On success the channel and lock are kept for releaseLock, and on
     * any failure whatever was opened is released and null is returned.
     */
    public static StreamWorker acquireLock(Context context) {
        FileChannel channel = null;
        FileLock lock = null;
        try {
            File file = new File(context.getFilesDir(), "generatefid.lock");

            channel = new RandomAccessFile(file, "rw").getChannel();
            lock = channel.lock();

            // Builds a kind 15 worker with the channel as primary and the lock as secondary, the
            // layout releaseLock expects.
            return new StreamWorker(channel, 15, lock);
        } catch (IOException | OverlappingFileLockException | Error e) {
            // If it is an overlapping lock, then lock will be null.

            if (lock != null) {
                try {
                    lock.release();
                } catch (IOException e2) {
                }
            }
            if (channel != null) {
                try {
                    channel.close();
                } catch (IOException e3) {
                }
            }
            return null;
        }
    }

    /**
     * Only valid on a worker returned by acquireLock. The lock is released before its channel is
     * closed, and IOException from either step is ignored.
     */
    public void releaseLock() {

        try {

            ((FileLock) secondary).release();
            ((FileChannel) primary).close();

        } catch (IOException e) {
            // ignore
        }
    }


    /**
     * Kind 9 only hides its progress indicator. Kind 10 reports code 0 because there is no HTTP
     * status.
     */
    @Override
    public void onFailure(retrofit2.Call call, Throwable t) {
        // Any kind other than 9 or 10 ignores the failure.
        switch (kind) {
            case 9:
                ((SingleMovieCallback) primary).onFinish();
                Throwable error = new Throwable(ErrorParser.formatMessage((ErrorParser) secondary, t.getMessage()));
                break;
            case 10:
                ServerLoginCallback loginCallback = (ServerLoginCallback) primary;
                loginCallback.hideProgress();
                loginCallback.onError(0, new Throwable(ErrorParser.formatMessage((ErrorParser) secondary, t.getMessage())));
                break;
        }
    }

    @Override
    public void onResponse(retrofit2.Call call, retrofit2.Response response) {
        switch (kind) {
            case 9:
                // onFinish runs before the success check, so the indicator is hidden whatever the
                // outcome.
                SingleMovieCallback movieCallback = (SingleMovieCallback) primary;
                movieCallback.onFinish();
                if (response.isSuccessful()) {
                    VodInfo vodInfo = (VodInfo) response.body();

                    SingleMovieActivity movieActivity = (SingleMovieActivity) movieCallback.activity;

                    // A result that arrives after the screen stops being active is dropped without
                    // storing vodInfo.
                    if (!movieActivity.isActive()) {
                        break;
                    }
                    // vodInfo is stored even when the stream or the info is null; the screen text
                    // is only filled when both exist.
                    movieActivity.vodInfo = vodInfo;
                    if (movieActivity.vodStream == null || vodInfo == null) {
                        break;
                    }

                    // Without an active session the info stays stored but nothing is shown and no
                    // URL is built.
                    ServerConfig activeServer = App.instance.getActiveSession();
                    if (activeServer != null) {
                        // Up to three labelled sections are built, each skipped when its text is
                        // blank after trimming. Example: plot "A heist.", genre "" and cast "X"
                        // give "Description:\tA heist.\n\nCast:\tX", since only Description and
                        // Category add a trailing blank line.
                        SpannableStringBuilder description = new SpannableStringBuilder();
                        String descString = movieActivity.vodInfo.getInfo().getPlot();

                        if (!descString.trim().isEmpty()) {
                            BaseDetailActivity.appendBold(description, "Description:\t");
                            BaseDetailActivity.appendDimmed(description, descString);
                            description.append("\n\n");
                        }

                        String categoriesString = movieActivity.vodInfo.getInfo().getGenre();

                        if (!categoriesString.trim().isEmpty()) {
                            BaseDetailActivity.appendBold(description, "Category:\t");
                            BaseDetailActivity.appendDimmed(description, categoriesString);
                            description.append("\n\n");
                        }

                        String castString = movieActivity.vodInfo.getInfo().getCast();

                        if (!castString.trim().isEmpty()) {
                            BaseDetailActivity.appendBold(description, "Cast:\t");
                            BaseDetailActivity.appendDimmed(description, castString);
                        }

                        movieActivity.plotText.setText(description);

                        movieActivity.imdbText.setText(movieActivity.vodInfo.getInfo().getRating());
                        movieActivity.durationText.setText(movieActivity.vodInfo.getInfo().getFormattedDuration());
                        ((TextView) movieActivity.findViewById(R.id.txtYear)).setText(movieActivity.vodInfo.getInfo().getReleasedate());

                        // The container extension from the movie data is copied onto the stream
                        // before buildUrl is called with the active server.
                        movieActivity.vodStream.setContainerExtension(movieActivity.vodInfo.getMovieData().getContainerExtension());
                        movieActivity.vodStream.buildUrl(activeServer);
                    }
                } else {
                    // The error body is parsed into a message and shown on the activity; no fields
                    // are changed.
                    Throwable throwable = new Throwable(ErrorParser.parseErrorBody((ErrorParser) secondary, response.errorBody()));
                    movieCallback.activity.showError(throwable.getMessage());
                }
                break;
            case 10:
                ServerLoginCallback loginCallback = (ServerLoginCallback) primary;
                // Progress is hidden first, and it is shown again only if an update request
                // follows.
                loginCallback.hideProgress();
                if (response.isSuccessful()) {
                    Status status = (Status) response.body();
                    Server server = (Server) loginCallback.server;
                    PlaylistsActivity activity = (PlaylistsActivity) loginCallback.activity;

                    // Validate the server status
                    if (status != null && status.getUserInfo() != null) {
                        if (status.getUserInfo().isExpired()) {
                            activity.showMessage("You can't use this playlist. Playlist is Expired");
                        } else {
                            // For a valid, unexpired account the ISO expiry date is stored on the
                            // server record, which is then sent with updateServer; the update
                            // callback receives the activity and the status.
                            server.setExpiryDate(status.getUserInfo().getIsoExpDate());
                            int mode = PlaylistsActivity.mode;
                            activity.showProgress(true);

                            ApiClient client = App.instance.getApiClient();
                            PayloadRequestCallback updateCallback = new PayloadRequestCallback(activity, 1, status);
                            client.service.updateServer(server).enqueue(new ResponseHandler(client, updateCallback,4));
                        }
                    } else {
                        activity.showMessage("Invalid result.");
                    }
                } else {
                    // The HTTP status code goes to onError with the message parsed from the error
                    // body.
                    loginCallback.onError(response.code(), new Throwable(ErrorParser.parseErrorBody((ErrorParser) secondary, response.errorBody())));
                }
                break;
        }
    }

    @Override
    public void clear() {

        // Kind 1 drains the queue by polling until poll returns null or the queue reads empty;
        // every other kind drops both slots, so methods that read them lose their targets.
        switch (kind) {
            case 1:
                while (poll() != null && !isEmpty()) {
                    // drain the queue
                }
                break;
            default:
                this.primary = null;
                this.secondary = null;
                break;
        }
    }


    /**
     * A missing, unreadable or malformed file reads as an empty object: null strings, zero times
     * and Status 0. Status indexes UnboxedEnums.values(5). A stored value outside its bounds
     * throws ArrayIndexOutOfBoundsException, and an entry of 0 throws NullPointerException. Key
     * names must match saveInstallation.
     */
    public PersistedInstallationEntry loadInstallation() {

        // Reads the whole file in 16 KB chunks into memory before parsing; a missing file throws
        // IOException here and falls back to an empty object.
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();

        JSONObject jsonObject;
        try {
            try (FileInputStream stream = new FileInputStream(getPersistedFile())) {
                byte[] chunk = new byte[16384];
                int n;
                while ((n = stream.read(chunk, 0, 16384)) >= 0) {
                    buffer.write(chunk, 0, n);
                }

                jsonObject = new JSONObject(buffer.toString());
            }

        } catch (IOException | JSONException ignored) {
            jsonObject = new JSONObject();
        }
        // Absent keys read as null strings and zero numbers, matching what saveInstallation leaves
        // out for null fields.
        String fid = jsonObject.optString("Fid", null);
        int status = jsonObject.optInt("Status", 0);
        String authToken = jsonObject.optString("AuthToken", null);
        String refreshToken = jsonObject.optString("RefreshToken", null);
        long tokenCreationEpochInSecs = jsonObject.optLong("TokenCreationEpochInSecs", 0);
        long expiresInSecs = jsonObject.optLong("ExpiresInSecs", 0);
        String fisError = jsonObject.optString("FisError", null);

        int registrationStatus = UnboxedEnums.values(5)[status];
        if (registrationStatus == 0) {
            throw new NullPointerException("Null registrationStatus");
        }
        String missing;
        if (registrationStatus == 0) {
            missing = " registrationStatus";
        } else {
            missing = "";
        }
        if (!missing.isEmpty()) {
            throw new IllegalStateException("Missing required properties:".concat(missing));
        }

        return new PersistedInstallationEntry(fid, registrationStatus, authToken, refreshToken, expiresInSecs,
                tokenCreationEpochInSecs, fisError);
    }

    /**
     * Only one thread may poll at a time: the consumer end is advanced with lazySet, not
     * compare-and-set, so two concurrent pollers could return the same value.
     */
    @Override
    public Object poll() {

        Object ret;
        AtomicReference<LinkedQueueNode> consumerEnd = (AtomicReference<LinkedQueueNode>) secondary;
        for (; ; ) {
            LinkedQueueNode tail = consumerEnd.get();
            LinkedQueueNode next = tail.get();
            // Normal case: the node after the stub holds the value; it is taken, cleared so the
            // queue keeps no reference, and that node becomes the new stub. Example: after
            // offer(A) on an empty queue, poll returns A and both ends then point at A's node, so
            // the queue is empty.
            if (next != null) {
                ret = next.value;
                next.value = null;
                consumerEnd.lazySet(next);
                break;
            }
            // No link yet but the producer end has moved on: a producer has swapped in its node
            // and not yet linked it, so this spins until the link appears; equal ends mean empty
            // and give null.
            if (tail != ((AtomicReference<LinkedQueueNode>) primary).get()) {
                do {
                    next = tail.get();
                } while (next == null);
                ret = next.value;
                next.value = null;
                consumerEnd.lazySet(next);
                break;
            } else {
                ret = null;
                break;
            }
        }
        return ret;
    }


    /**
     * dataBytes holds the data followed by numECBytes slots that this method fills in. Example:
     * length 10 with numECBytes 4 treats the first 6 values as data and overwrites the last 4 with
     * the remainder of the data polynomial times x^4, divided by the degree-4 generator.
     * numECBytes must be positive and smaller than the array length.
     */
    public void encodeErrorCorrection(int[] dataBytes, int numECBytes) {

        GaloisField field = (GaloisField) primary;

        if (numECBytes == 0) {
            throw new IllegalArgumentException("No error correction bytes");
        }
        int dataBytesLength = dataBytes.length - numECBytes;
        if (dataBytesLength <= 0) {
            throw new IllegalArgumentException("No data bytes provided");
        }

        ArrayList<GaloisPolynomial> cachedGenerators = (ArrayList<GaloisPolynomial>) this.secondary;

        // Grows the cache one degree at a time: the generator of degree d is the degree d−1
        // generator times (x + expTable[d−1+generatorBase]). Example: numECBytes 2 with only [1]
        // cached adds degrees 1 and 2, using expTable[generatorBase] and then
        // expTable[generatorBase+1].
        if (numECBytes >= cachedGenerators.size()) {
            // The cache does not contain this generator yet, so extend it up to the requested degree.
            GaloisPolynomial lastGenerator = cachedGenerators
                    .get(cachedGenerators.size() - 1);
            for (int d = cachedGenerators.size(); d <= numECBytes; d++) {
                // Next linear factor of the generator polynomial
                int[] nextGeneratorCoefficients = new int[2];
                nextGeneratorCoefficients[0] = 1;
                nextGeneratorCoefficients[1] = field.expTable[d - 1 + field.generatorBase];
                if (nextGeneratorCoefficients[0] == 0) {
                    int firstNonZero;
                    for (firstNonZero = 1; firstNonZero < 2 && nextGeneratorCoefficients[firstNonZero] == 0; firstNonZero++) {
                    }
                    if (firstNonZero == 2) {
                        nextGeneratorCoefficients = new int[]{0};
                    } else {
                        int trimmedLength = 2 - firstNonZero;
                        int[] trimmed = new int[trimmedLength];
                        System.arraycopy(nextGeneratorCoefficients, firstNonZero, trimmed, 0, trimmedLength);
                        nextGeneratorCoefficients = trimmed;
                    }
                }
                // Multiply the new factor with the last generator.
                GaloisField lastField = lastGenerator.field;
                if (!lastField.equals(field)) {
                    throw new IllegalArgumentException("GenericGFPolys do not have same GenericGF field");
                }
                int[] lastCoefficients = lastGenerator.coefficients;
                if (lastCoefficients[0] == 0 || nextGeneratorCoefficients[0] == 0) {
                    lastGenerator = lastField.zero;
                } else {
                    int lastLength = lastCoefficients.length;
                    int nextLength = nextGeneratorCoefficients.length;
                    int[] product = new int[lastLength + nextLength - 1];
                    // Schoolbook polynomial product with coefficients highest-degree first; field
                    // addition is XOR, so overlapping terms are combined with ^=.
                    for (int i = 0; i < lastLength; i++) {
                        int lastCoefficient = lastCoefficients[i];
                        for (int k = 0; k < nextLength; k++) {
                            product[i + k] ^= lastField.multiply(lastCoefficient, nextGeneratorCoefficients[k]);
                        }
                    }
                    lastGenerator = new GaloisPolynomial(lastField, product);
                }
                cachedGenerators.add(lastGenerator);
            }
        }
        GaloisPolynomial generator = cachedGenerators.get(numECBytes);
        // Only the data part is copied; the trailing error correction slots are not read.
        int[] infoCoefficients = new int[dataBytesLength];
        System.arraycopy(dataBytes, 0, infoCoefficients, 0, dataBytesLength);
        if (dataBytesLength == 0) {
            throw new IllegalArgumentException();
        }
        // Strip leading zero coefficients.
        if (dataBytesLength > 1 && infoCoefficients[0] == 0) {
            int firstNonZero;
            for (firstNonZero = 1; firstNonZero < dataBytesLength && infoCoefficients[firstNonZero] == 0; firstNonZero++) {
            }
            if (firstNonZero == dataBytesLength) {
                infoCoefficients = new int[]{0};
            } else {
                int trimmedLength = dataBytesLength - firstNonZero;
                int[] trimmed = new int[trimmedLength];
                System.arraycopy(infoCoefficients, firstNonZero, trimmed, 0, trimmedLength);
                infoCoefficients = trimmed;
            }
        }
        if (numECBytes < 0) {
            throw new IllegalArgumentException();
        }
        // Multiply the info polynomial by x^numECBytes.
        int infoLength = infoCoefficients.length;
        // Coefficients run highest-degree first, so leaving numECBytes zeros at the end multiplies
        // the data polynomial by x^numECBytes.
        int[] shiftedCoefficients = new int[infoLength + numECBytes];
        for (int i = 0; i < infoLength; i++) {
            shiftedCoefficients[i] = field.multiply(infoCoefficients[i], 1);
        }
        GaloisPolynomial remainder = new GaloisPolynomial(field, shiftedCoefficients);

        // Divide by the generator; the remainder holds the error correction bytes.
        GaloisField generatorField = generator.field;
        int[] generatorCoefficients = generator.coefficients;
        boolean sameField = field.equals(generatorField);
        GaloisPolynomial zero = field.zero;
        if (!sameField) {
            throw new IllegalArgumentException("GenericGFPolys do not have same GenericGF field");
        }
        if (generatorCoefficients[0] == 0) {
            throw new IllegalArgumentException("Divide by 0");
        }
        int generatorDegree = generator.getDegree();
        int leadingTerm = generatorCoefficients[generatorCoefficients.length - 1 - generatorDegree];
        if (leadingTerm == 0) {
            throw new ArithmeticException();
        }
        // The inverse comes from the tables: if the leading term is alpha^k, the inverse is
        // alpha^(size−1−k), read as expTable[size−1−logTable[leadingTerm]].
        int inverseLeadingTerm = field.expTable[field.size - field.logTable[leadingTerm] - 1];
        GaloisPolynomial quotient = zero;
        // Long division: each pass scales the generator so its leading term equals the
        // remainder's, pads it with degreeDifference trailing zeros to line up the degrees, and
        // XORs it away. The loop stops once the remainder's degree falls below the generator's or
        // the remainder is zero.
        while (true) {
            int[] remainderCoefficients = remainder.coefficients;
            if (remainder.getDegree() < generator.getDegree() || remainderCoefficients[0] == 0) {
                break;
            }
            int degreeDifference = remainder.getDegree() - generator.getDegree();
            int remainderDegree = remainder.getDegree();
            int scale = field.multiply(remainderCoefficients[remainderCoefficients.length - 1 - remainderDegree], inverseLeadingTerm);
            GaloisField divisorField = generator.field;
            if (degreeDifference < 0) {
                throw new IllegalArgumentException();
            }
            GaloisPolynomial term;
            if (scale == 0) {
                term = divisorField.zero;
            } else {
                int generatorLength = generatorCoefficients.length;
                int[] product = new int[generatorLength + degreeDifference];
                for (int i = 0; i < generatorLength; i++) {
                    product[i] = divisorField.multiply(generatorCoefficients[i], scale);
                }
                term = new GaloisPolynomial(divisorField, product);
            }
            if (degreeDifference < 0) {
                throw new IllegalArgumentException();
            }
            GaloisPolynomial monomial;
            if (scale == 0) {
                monomial = zero;
            } else {
                degreeDifference++;
                int[] monomialCoefficients = new int[degreeDifference];
                monomialCoefficients[0] = scale;
                monomial = new GaloisPolynomial(field, monomialCoefficients);
            }
            quotient = quotient.addOrSubtract(monomial);
            remainder = remainder.addOrSubtract(term);
        }

        GaloisPolynomial[] results = new GaloisPolynomial[]{quotient, remainder};

        int[] coefficients = results[1].coefficients;
        // A remainder with fewer than numECBytes coefficients has lost leading zeros, so it is
        // right-aligned. Example: numECBytes 4 with remainder [a, b] writes 0, 0, a, b.
        int numZeroCoefficients = numECBytes - coefficients.length;
        for (int i = 0; i < numZeroCoefficients; i++) {
            dataBytes[dataBytesLength + i] = 0;
        }
        System.arraycopy(
                coefficients, 0, dataBytes, dataBytesLength + numZeroCoefficients, coefficients.length);
    }

    /**
     * On the first call the map from backend name to class name is built from the service's
     * meta-data and cached in secondary; later calls reuse it. A missing package manager, service
     * info or meta-data gives an empty map.
     */
    public CctBackendFactory loadBackendFactory(String backendName) {
        if (this.secondary == null) {
            Context context = (Context) this.primary;
            BaseBundle metaData;
            try {
                PackageManager packageManager = context.getPackageManager();
                if (packageManager != null) {
                    ServiceInfo serviceInfo = packageManager.getServiceInfo(new ComponentName(context,
                            TransportBackendDiscovery.class), PackageManager.GET_META_DATA);
                    if (serviceInfo != null) {
                        metaData = serviceInfo.metaData;
                    } else {
                        metaData = null;
                    }
                } else {
                    metaData = null;
                }
            } catch (PackageManager.NameNotFoundException e) {
                metaData = null;
            }
            Map backends;
            if (metaData == null) {
                backends = Collections.emptyMap();
            } else {
                // Maps each backend name to the class declared under a "backend:" meta-data key.
                HashMap<String, String> backendClasses = new HashMap<>();
                for (String key : metaData.keySet()) {
                    Object value = metaData.get(key);
                    // Only String values under keys starting with "backend:" count; substring(8)
                    // drops that prefix. Example: key "backend:Foo" with value "a, b" maps both
                    // "a" and "b" to "Foo", and blank names are skipped.
                    if (value instanceof String && key.startsWith("backend:")) {
                        String[] names = ((String) value).split(",", -1);
                        for (String name : names) {
                            String trimmed = name.trim();
                            if (!trimmed.isEmpty()) {
                                // When two keys list the same name the last one visited wins, and
                                // the key set's iteration order is not specified.
                                backendClasses.put(trimmed, key.substring(8));
                            }
                        }
                    }
                }
                backends = backendClasses;
            }
            this.secondary = backends;
        }
        // An unknown name or any listed reflection failure returns null. The class needs a
        // no-argument constructor, and asSubclass throws ClassCastException, which is not caught,
        // when it is not a CctBackendFactory.
        String className = (String) ((Map) this.secondary).get(backendName);
        if (className == null) {
            return null;
        }
        try {
            return (CctBackendFactory) Class.forName(className).asSubclass(CctBackendFactory.class)
                    .getDeclaredConstructor().newInstance();
        } catch (ClassNotFoundException e) {
            new StringBuilder("Class ").append(className).append(" is not found.");
        } catch (IllegalAccessException e) {
            new StringBuilder("Could not instantiate ").append(className).append(".");
        } catch (InstantiationException e) {
            new StringBuilder("Could not instantiate ").append(className).append(".");
        } catch (NoSuchMethodException e) {
            "Could not instantiate ".concat(className);
        } catch (InvocationTargetException e) {
            "Could not instantiate ".concat(className);
        }
        return null;
    }


    /**
     * Built once under double-checked locking: secondary must be a FirebaseApp, and the file is
     * "PersistedInstallation.<persistence key>.json" in the app's files directory, cached in
     * primary.
     */
    public File getPersistedFile() {
        if (this.primary == null) {
            synchronized (this) {
                if (this.primary == null) {
                    FirebaseApp firebaseApp = (FirebaseApp) this.secondary;
                    firebaseApp.checkNotDeleted();
                    File filesDir = firebaseApp.applicationContext.getFilesDir();
                    String fileName = "PersistedInstallation." + (((FirebaseApp) this.secondary).getPersistenceKey() + ".json");
                    this.primary = new File(filesDir, fileName);
                }
            }
        }
        return (File) this.primary;
    }

    /**
     * Writes a temp file in the same directory and then renames it over the persisted file, so a
     * reader sees either the old content or the complete new content. JSON and IO errors are
     * swallowed, leaving the earlier file in place.
     */
    public void saveInstallation(PersistedInstallationEntry installationEntry) {

        JSONObject json = new JSONObject();
        try {
            // On Android, JSONObject.put with a null value removes the key, so null fields are
            // simply absent in the file and read back as null by loadInstallation.
            json.put("Fid", installationEntry.firebaseInstallationId);
            // The status is stored as its ordinal, which loadInstallation uses as an index into
            // UnboxedEnums.values(5).
            json.put("Status", UnboxedEnums.ordinal(installationEntry.registrationStatus));
            json.put(
                    "AuthToken", installationEntry.authToken);
            json.put(
                    "RefreshToken", installationEntry.refreshToken);
            json.put(
                    "TokenCreationEpochInSecs", installationEntry.tokenCreationEpochInSecs);
            json.put(
                    "ExpiresInSecs", installationEntry.expiresInSecs);
            json.put("FisError", installationEntry.fisError);

            FirebaseApp firebaseApp = (FirebaseApp) this.secondary;
            firebaseApp.checkNotDeleted();
            File temp = File.createTempFile("PersistedInstallation", "tmp", firebaseApp.applicationContext.getFilesDir());

            FileOutputStream output = new FileOutputStream(temp);
            output.write(json.toString().getBytes("UTF-8"));
            output.close();
            if (!temp.renameTo(getPersistedFile())) {
                throw new IOException("unable to rename the tmpfile to PersistedInstallation");
            }
        } catch (JSONException | IOException ex) {
        }
    }

    @Override
    public boolean offer(Object e) {
        // null is refused because poll uses null to signal an empty queue.
        if (e == null) throw new NullPointerException("Null is not a valid element");

        LinkedQueueNode node = new LinkedQueueNode();
        node.value = e;
        // getAndSet atomically claims the producer end, so concurrent offers each get a distinct
        // predecessor. Until the link below is set, the new node cannot be reached from the
        // consumer side, which is the gap poll spins through.
        LinkedQueueNode previous = ((AtomicReference<LinkedQueueNode>) primary).getAndSet(node);
        /*
         * Offers can happen concurrently, now we need the unavoidable
         * linking step.
         */
        previous.lazySet(node);
        return true;
    }

    @Override
    public boolean isEmpty() {
        // Compares the two ends at one moment only; with concurrent offers the answer can already
        // be stale when it is returned.
        return ((AtomicReference<LinkedQueueNode>) this.secondary).get() == ((AtomicReference<LinkedQueueNode>) this.primary).get();
    }


    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        // primary is the insets listener holding the behaviour, and secondary the view's padding
        // as recorded before any insets, so each dispatch starts from the same base and repeated
        // calls do not pile up insets.
        BottomSheetBehavior.WindowInsetsListener insetsHelper = (BottomSheetBehavior.WindowInsetsListener) this.primary;
        ViewUtils.RelativePadding relativePadding = (ViewUtils.RelativePadding) this.secondary;
        int initialPaddingStart = relativePadding.start;
        int initialPaddingEnd = relativePadding.end;
        int initialPaddingBottom = relativePadding.bottom;
        WindowInsetsCompat.Impl insetsCompat = insets.mImpl;
        Insets systemBarInsets = insetsCompat.getInsets(7);
        Insets mandatoryGestureInsets = insetsCompat.getInsets(32);

        BottomSheetBehavior behavior = (BottomSheetBehavior) insetsHelper.behavior;

        int insetTop = systemBarInsets.top;
        int insetRight = systemBarInsets.right;
        int insetLeft = systemBarInsets.left;
        // The top inset is stored on the behaviour on every dispatch, whatever options are set.
        behavior.insetTop = insetTop;

        boolean isRtl = ViewUtils.isLayoutRtl(view);

        // Sides whose option is off keep the view's current padding, and the top padding is never
        // changed here.
        int finalPaddingBottom = view.getPaddingBottom();
        int finalPaddingLeft = view.getPaddingLeft();
        int finalPaddingRight = view.getPaddingRight();

        boolean paddingBottomSystemWindowInsets = behavior.paddingBottomSystemWindowInsets;

        if (paddingBottomSystemWindowInsets) {
            // The bottom inset comes from getSystemWindowInsetBottom rather than from
            // systemBarInsets, and is added to the initial bottom padding.
            behavior.insetBottom = insets.getSystemWindowInsetBottom();

            finalPaddingBottom = behavior.insetBottom + initialPaddingBottom;
        }
        if (behavior.paddingLeftSystemWindowInsets) {
            // The left side uses the initial end padding in right-to-left layouts and the start
            // padding otherwise. Example: start 16, end 8, left inset 24 gives 40 in left-to-right
            // and 32 in right-to-left.
            finalPaddingLeft = (isRtl ? initialPaddingEnd : initialPaddingStart) + insetLeft;
        }
        if (behavior.paddingRightSystemWindowInsets) {
            finalPaddingRight = (isRtl ? initialPaddingStart : initialPaddingEnd) + insetRight;
        }

        // Margins are set to the raw inset, not added to an initial margin, and the layout params
        // must be MarginLayoutParams or this cast throws.
        ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        boolean updatedViewLayout = false;
        boolean marginLeftSystemWindowInsets = behavior.marginLeftSystemWindowInsets;
        if (marginLeftSystemWindowInsets) {
            if (mlp.leftMargin != insetLeft) {
                mlp.leftMargin = insetLeft;
                updatedViewLayout = true;
            }
        }
        boolean marginRightSystemWindowInsets = behavior.marginRightSystemWindowInsets;
        if (marginRightSystemWindowInsets) {
            if (mlp.rightMargin != insetRight) {
                mlp.rightMargin = insetRight;
                updatedViewLayout = true;
            }
        }
        boolean marginTopSystemWindowInsets = behavior.marginTopSystemWindowInsets;
        if (marginTopSystemWindowInsets) {
            if (mlp.topMargin != insetTop) {
                mlp.topMargin = insetTop;
                updatedViewLayout = true;
            }
        }
        if (updatedViewLayout) {
            // Layout params are reassigned only when a margin actually changed, which avoids
            // asking for a new layout on every dispatch.
            view.setLayoutParams(mlp);
        }

        view.setPadding(
                finalPaddingLeft,
                view.getPaddingTop(),
                finalPaddingRight,
                finalPaddingBottom);

        boolean gestureInsetBottomIgnored = insetsHelper.shouldHandleGestureInsets;
        if (gestureInsetBottomIgnored) {
            behavior.gestureInsetBottom = mandatoryGestureInsets.bottom;
        }
        // updatePeekHeight() runs whenever either bottom option is on, even if no value changed.
        if (paddingBottomSystemWindowInsets || gestureInsetBottomIgnored) {
            behavior.updatePeekHeight();
        }
        // The insets are returned unconsumed, so child views still receive them.
        return insets;
    }



}
