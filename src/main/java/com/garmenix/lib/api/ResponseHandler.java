/*
 * Receives the outcome of one network call and hands it to the screen or view model that started
 * it. The Retrofit onResponse checks isSuccessful, then either passes the typed body to a handler
 * chosen by kind or turns the error body into text through ApiClient.extractErrorMessage.
 * onFailure masks the failure text through ApiClient.sanitizeMessage. The OkHttp pair serves a
 * subtitle list: it parses on OkHttp's thread and posts both the list and onFinally to the
 * subtitle activity's UI thread. The only state is the three final fields set in the constructor,
 * and client is read solely for its base URL during masking.
 */
package com.garmenix.lib.api;

import app.dispatch.DispatchTask;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.util.Base64;

import com.google.gson.reflect.TypeToken;
import com.evroza.app.App;
import com.evroza.app.SplashActivity;
import com.evroza.app.activity.AppUpdateActivity;
import com.evroza.app.activity.PlayerSubtitlesActivity;
import com.evroza.app.activity.PlaylistAddActivity;
import com.evroza.app.activity.PlaylistsActivity;
import com.evroza.app.activity.WhiteLabelActivity;
import com.evroza.app.activity.subscription.LoginActivity;
import com.evroza.app.activity.subscription.SubscriptionExpiredActivity;
import com.garmenix.lib.api.model.BaseModel;
import com.garmenix.lib.api.model.Server;
import com.garmenix.lib.api.model.WhiteLabelBg;
import com.garmenix.lib.api.model.response.FlowResponse;
import com.garmenix.lib.api.model.response.LoginResponse;

import util.Strings;

import app.listener.PlaylistsCallback;
import app.listener.PayloadRequestCallback;

import app.ui.ApiResultDispatcher;
import app.ui.SocketStatusListener;
import app.ui.SocketMessageListener;

import app.streams.StreamWorker;

import viewmodel.FavoritesViewModel;
import viewmodel.ListViewModel;
import viewmodel.FavoriteRemovalViewModel;

import base.BaseView;
import iptv.library.BaseApplication;
import settings.AppPreferences;

import java.io.IOException;
import java.lang.reflect.Type;
import java.net.URI;
import java.util.HashMap;
import java.util.List;

import okhttp3.Callback;

import retrofit2.Call;
import retrofit2.Response;

import io.socket.client.IO;
import io.socket.client.Socket;
import io.socket.thread.EventThread;

/**
 * Handles both Retrofit and raw OkHttp calls. For Retrofit, kind fixes the body type and also the
 * class that callback must have. ApiResultDispatcher goes with 0, 1, 2, 10, 15 and 16.
 * PlaylistsCallback goes with 3, and PayloadRequestCallback with 4 and 7. ListViewModel goes with 5 and
 * 6, FavoritesViewModel with 8, 9 and 11, and FavoriteRemovalViewModel with 12 to 14. A wrong pairing
 * throws ClassCastException outside any try block. The OkHttp methods ignore kind.
 */
public final class ResponseHandler implements Callback, retrofit2.Callback {
    /**
     * Fixed at construction and switched on by each Retrofit method; any value without its own
     * case, 0 included, takes the default branch, which casts callback to ApiResultDispatcher.
     */
    public final int kind;
    /**
     * Cast to a different class per kind on every callback, so the instance passed in must match
     * the pairing above for the whole life of the call.
     */
    public final BaseView callback;
    /**
     * Needed only so that error text can have the client's base URL replaced with ---.
     */
    public final ApiClient client;

    /**
     * Keeps references only; nothing is checked until a callback arrives and performs its cast.
     */
    public ResponseHandler(final ApiClient client, final BaseView callback, final int kind) {
        this.kind = kind;
        this.client = client;
        this.callback = callback;
    }

    @Override
    public final void onFailure(final Call call, final Throwable t) {
        // Only kinds 0, 2, 3, 4, 10 and 16 notify anyone on failure. Kinds 0 and 10 report onError
        // and then onFinally, 16 reports onError alone, and 2, 3 and 4 show the masked text on
        // their screen and then call onFinally. Every other kind builds the masked Throwable and
        // returns without a callback.
        switch (this.kind) {
            case 1: {
                new Throwable(ApiClient.sanitizeMessage(this.client, t.getMessage()));
                return;
            }
            case 5: {
                new Throwable(ApiClient.sanitizeMessage(this.client, t.getMessage()));
                return;
            }
            case 7: {
                new Throwable(ApiClient.sanitizeMessage(this.client, t.getMessage()));
                return;
            }
            case 6: {
                new Throwable(ApiClient.sanitizeMessage(this.client, t.getMessage()));
                return;
            }
            case 8: {
                new Throwable(ApiClient.sanitizeMessage(this.client, t.getMessage()));
                return;
            }
            case 9: {
                new Throwable(ApiClient.sanitizeMessage(this.client, t.getMessage()));
                return;
            }
            default: {
                final ApiResultDispatcher dispatcher = (ApiResultDispatcher)this.callback;
                final Throwable error = new Throwable(ApiClient.sanitizeMessage(this.client, t.getMessage()));
                // Code 0 stands for no HTTP status, since a failed call has no response; onError
                // comes before onFinally here, as it does on the HTTP-error path of onResponse.
                dispatcher.onError(0, error);
                dispatcher.onFinally();
                return;
            }
            case 10: {
                final ApiResultDispatcher dispatcher = (ApiResultDispatcher)this.callback;
                final Throwable error = new Throwable(ApiClient.sanitizeMessage(this.client, t.getMessage()));
                dispatcher.onError(0, error);
                dispatcher.onFinally();
                return;
            }
            case 11: {
                new Throwable(ApiClient.sanitizeMessage(this.client, t.getMessage()));
                return;
            }
            case 12: {
                new Throwable(ApiClient.sanitizeMessage(this.client, t.getMessage()));
                return;
            }
            case 13: {
                new Throwable(ApiClient.sanitizeMessage(this.client, t.getMessage()));
                return;
            }
            case 14: {
                new Throwable(ApiClient.sanitizeMessage(this.client, t.getMessage()));
                return;
            }
            case 15: {
                new Throwable(ApiClient.sanitizeMessage(this.client, t.getMessage()));
                return;
            }
            // Kind 16 reports onError with code 0 but calls no onFinally, which matches its
            // onResponse, where neither branch calls onFinally either.
            case 16: {
                ((ApiResultDispatcher)this.callback).onError(0, new Throwable(ApiClient.sanitizeMessage(this.client, t.getMessage())));
                return;
            }
            case 2: {
                // Kind 2 reports through its PlaylistAddActivity target rather than through
                // onError, passing only the masked message string.
                final ApiResultDispatcher dispatcher = (ApiResultDispatcher)this.callback;
                final Throwable error = new Throwable(ApiClient.sanitizeMessage(this.client, t.getMessage()));
                ((PlaylistAddActivity)dispatcher.target).showError(error.getMessage());
                dispatcher.onFinally();
                return;
            }
            case 3: {
                final PlaylistsCallback playlistsCallback = (PlaylistsCallback)this.callback;
                final Throwable error = new Throwable(ApiClient.sanitizeMessage(this.client, t.getMessage()));
                // The message goes straight to the activity held by PlaylistsCallback, and
                // onFinally is still called afterwards.
                playlistsCallback.activity.showError(error.getMessage());
                playlistsCallback.onFinally();
                return;
            }
            case 4: {
                // Kind 4 expects the request callback's target to be a PlaylistsActivity; any
                // other target throws ClassCastException on the next line.
                final PayloadRequestCallback vodActionCallback = (PayloadRequestCallback)this.callback;
                final Throwable error = new Throwable(ApiClient.sanitizeMessage(this.client, t.getMessage()));
                ((PlaylistsActivity)vodActionCallback.target).showError(error.getMessage());
                vodActionCallback.onFinally();
                return;
            }
        }
    }

    @Override
    public final void onResponse(final Call call, final Response response) {
        // Retrofit fills body() only for 2xx responses and errorBody() only otherwise, so every
        // case reads one or the other after testing isSuccessful.
        switch (this.kind) {
            case 3: {
                final PlaylistsCallback playlistsCallback = (PlaylistsCallback)this.callback;
                if (response.isSuccessful()) {
                    try {
                        // The body is not inspected: a successful status alone triggers the
                        // reload, and an exception from the reload is printed but does not skip
                        // onFinally.
                        playlistsCallback.reloadPlaylists();
                    }
                    catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
                else {
                    response.code();
                    // The error body is read as text, JSON message fields are preferred when
                    // present, and the base URL is masked before the activity shows the result.
                    final Throwable error = new Throwable(ApiClient.extractErrorMessage(this.client, response.errorBody()));
                    playlistsCallback.activity.showError(error.getMessage());
                }
                playlistsCallback.onFinally();
                return;
            }
            case 4: {
                final PayloadRequestCallback vodActionCallback = (PayloadRequestCallback)this.callback;
                if (response.isSuccessful()) {
                    try {
                        // A body that is not a Server throws ClassCastException inside the try, is
                        // printed, and switchServer is skipped.
                        vodActionCallback.switchServer((Server)response.body());
                    }
                    catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
                else {
                    response.code();
                    final Throwable error = new Throwable(ApiClient.extractErrorMessage(this.client, response.errorBody()));
                    ((PlaylistsActivity)vodActionCallback.target).showError(error.getMessage());
                }
                vodActionCallback.onFinally();
                return;
            }
            case 1: {
                final ApiResultDispatcher dispatcher = (ApiResultDispatcher)this.callback;
                if (response.isSuccessful()) {
                    WhiteLabelBg whiteLabelBg;
                    try {
                        // If the cast fails the method returns at once; kind 1 calls neither
                        // onError nor onFinally on any path.
                        whiteLabelBg = (WhiteLabelBg)response.body();
                    }
                    catch (Exception ex) {
                        ex.printStackTrace();
                        return;
                    }
                    try {
                        // Invalid base64 throws and is swallowed, so the
                        // old image stays. Bytes that are not an image make decodeByteArray return
                        // null, which clears the view.
                        final byte[] bytes = Base64.decode(whiteLabelBg.getContent(), Base64.DEFAULT);
                        ((WhiteLabelActivity)dispatcher.target).backgroundView.setImageBitmap(BitmapFactory.decodeByteArray(bytes, 0, bytes.length));
                    }
                    catch (Exception ignored) {}
                }
                else {
                    response.code();
                    new Throwable(ApiClient.extractErrorMessage(this.client, response.errorBody()));
                }
                return;
            }
            case 2: {
                final ApiResultDispatcher dispatcher = (ApiResultDispatcher)this.callback;
                // The target cast runs before the status check, so a target that is not a
                // PlaylistAddActivity throws on success and error alike.
                final PlaylistAddActivity playlistAddActivity = (PlaylistAddActivity)dispatcher.target;
                if (response.isSuccessful()) {
                    try {
                        final BaseModel baseModel = (BaseModel)response.body();
                        // Any successful BaseModel body closes the add screen, null included,
                        // since casting null never throws; a body of another type is printed and
                        // leaves the screen open.
                        playlistAddActivity.finish();
                    }
                    catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
                else {
                    response.code();
                    final Throwable error = new Throwable(ApiClient.extractErrorMessage(this.client, response.errorBody()));
                    playlistAddActivity.showError(error.getMessage());
                }
                dispatcher.onFinally();
                return;
            }
            case 16: {
                final ApiResultDispatcher dispatcher = (ApiResultDispatcher)this.callback;
                if (response.isSuccessful()) {
                    // This case has no try block, so the login body and the SplashActivity target
                    // must be present and of the right types.
                    final LoginResponse loginResponse = (LoginResponse)response.body();
                    final SplashActivity splashActivity = (SplashActivity)dispatcher.target;
                    final int requestCode = SplashActivity.requestCode;
                    final AppPreferences preferences = App.instance.getSettings();
                    final String jwtToken = loginResponse.getJwtToken();
                    // The JWT is saved under KEY_TOKEN with apply(), which updates the in-memory
                    // preferences at once and writes to disk in the background.
                    preferences.prefs.edit().putString("KEY_TOKEN", jwtToken).apply();
                    final BaseApplication app = App.instance;
                    // The whole login response is cached on the application, and cachedData is
                    // cleared so nothing cached before this login outlives it.
                    app.loginResponse = loginResponse;
                    app.cachedData = null;
                    // An optional update wins unless the app says to skip it; otherwise a
                    // non-blank package id with expired false opens the next screen. For example,
                    // a package id of three spaces trims to empty, so the subscription-expired
                    // screen opens even when expired is false.
                    if (!app.shouldSkipUpdate() && loginResponse.getOptionalUpdateExists()) {
                        final Intent intent = new Intent(splashActivity, AppUpdateActivity.class);
                        intent.putExtra("URL", loginResponse.getUpdateUrl());
                        // The update screen gets the URL from the login response and is started
                        // through the activity's result launcher, so splash is not finished on
                        // this path.
                        splashActivity.updateLauncher.launch(intent);
                    }
                    else if (loginResponse.getPackageId() != null && !loginResponse.getPackageId().trim().isEmpty() && !loginResponse.getExpired()) {
                        splashActivity.openNextScreen();
                    }
                    else {
                        splashActivity.startActivity(new Intent(splashActivity, SubscriptionExpiredActivity.class));
                        // Finishing after starting the expired screen removes splash from the back
                        // stack.
                        splashActivity.finish();
                    }
                }
                else {
                    // The real HTTP status is passed here, unlike the 0 used when the call fails
                    // outright.
                    dispatcher.onError(response.code(), new Throwable(ApiClient.extractErrorMessage(this.client, response.errorBody())));
                }
                return;
            }
            case 15: {
                final ApiResultDispatcher dispatcher = (ApiResultDispatcher)this.callback;
                if (response.isSuccessful()) {
                    try {
                        // A body that is not a HashMap, or an exception from the handler, is
                        // caught so it does not propagate out of onResponse.
                        dispatcher.onMovieHistoryLoaded((HashMap)response.body());
                    }
                    catch (Exception ex) {
                        final Throwable error = new Throwable(ex);
                    }
                }
                else {
                    response.code();
                    final Throwable error = new Throwable(ApiClient.extractErrorMessage(this.client, response.errorBody()));
                }
                return;
            }
            case 14: {
                // Kinds 12, 13 and 14 act the same: any 2xx status refreshes the view model
                // without reading the body.
                final FavoriteRemovalViewModel seriesViewModel = (FavoriteRemovalViewModel)this.callback;
                if (response.isSuccessful()) {
                    try {
                        seriesViewModel.refresh();
                    }
                    catch (Exception ex) {
                        final Throwable error = new Throwable(ex);
                    }
                }
                else {
                    response.code();
                    final Throwable error = new Throwable(ApiClient.extractErrorMessage(this.client, response.errorBody()));
                }
                return;
            }
            case 13: {
                final FavoriteRemovalViewModel seriesViewModel = (FavoriteRemovalViewModel)this.callback;
                if (response.isSuccessful()) {
                    try {
                        seriesViewModel.refresh();
                    }
                    catch (Exception ex) {
                        final Throwable error = new Throwable(ex);
                    }
                }
                else {
                    response.code();
                    final Throwable error = new Throwable(ApiClient.extractErrorMessage(this.client, response.errorBody()));
                }
                return;
            }
            case 12: {
                final FavoriteRemovalViewModel seriesViewModel = (FavoriteRemovalViewModel)this.callback;
                if (response.isSuccessful()) {
                    try {
                        seriesViewModel.refresh();
                    }
                    catch (Exception ex) {
                        final Throwable error = new Throwable(ex);
                    }
                }
                else {
                    response.code();
                    final Throwable error = new Throwable(ApiClient.extractErrorMessage(this.client, response.errorBody()));
                }
                return;
            }
            case 11: {
                final FavoritesViewModel favoritesViewModel = (FavoritesViewModel)this.callback;
                if (response.isSuccessful()) {
                    try {
                        final BaseModel baseModel = (BaseModel)response.body();
                        // The broadcast goes out before the refetch, and kinds 8, 9 and 11 differ
                        // only in the category passed: LIVE, VOD and SERIES.
                        final StreamWorker streamWorker = favoritesViewModel.streamWorker;
                        ((App)streamWorker.primary).sendBroadcast(new Intent("ACTION_FAVORITE_UPDATE"));
                        streamWorker.fetchFavorites("SERIES", null);
                    }
                    catch (Exception ex) {
                        final Throwable error = new Throwable(ex);
                    }
                }
                else {
                    response.code();
                    final Throwable error = new Throwable(ApiClient.extractErrorMessage(this.client, response.errorBody()));
                }
                return;
            }
            case 10: {
                final ApiResultDispatcher dispatcher = (ApiResultDispatcher)this.callback;
                if (response.isSuccessful()) {
                    final FlowResponse flowResponse = (FlowResponse)response.body();
                    final LoginActivity loginActivity = (LoginActivity)dispatcher.target;
                    // Dashes are dropped only for display: a user code of AB-CD shows as ABCD,
                    // while the socket query below still sends userId=AB-CD.
                    loginActivity.codeText.setText(flowResponse.getUserCode().replace("-", ""));
                    // The QR bitmap is built from the verification URL, not from the user code.
                    loginActivity.qrImage.setImageBitmap(BaseView.createQrBitmap(flowResponse.getVerificationUrl()));
                    final String userCode = flowResponse.getUserCode();
                    final IO.Options options = new IO.Options();
                    // Socket.IO starts on HTTP long-polling and upgrades to WebSocket when it can.
                    options.transports = new String[] { "polling", "websocket" };
                    options.query = Strings.concat("userId=", userCode);
                    // Reconnection never gives up: waits start near 1 s and grow up to 5 s, each
                    // randomized by up to half, and a single connect attempt times out after 10 s.
                    options.reconnectionAttempts = Integer.MAX_VALUE;
                    options.reconnectionDelay = 1000L;
                    options.reconnectionDelayMax = 5000L;
                    options.randomizationFactor = 0.5;
                    options.timeout = 10000L;
                    // The socket is stored on the login activity so that the listeners below and
                    // the open task all refer to the same instance.
                    loginActivity.socket = IO.socket(URI.create("https://api.service.example/"), options);
                    final Socket socket = loginActivity.socket;
                    // All three listeners are attached before the open task is queued, so events
                    // from the first connection cannot arrive before a handler exists.
                    socket.on("connect", new SocketStatusListener(2));
                    loginActivity.socket.on("error", new SocketStatusListener(3));
                    loginActivity.socket.on("googleLogin", new SocketMessageListener(loginActivity, 1));
                    final Socket socketToOpen = loginActivity.socket;
                    // Opens the socket connection on the socket library's event thread.
                    EventThread.exec(new Socket.OpenCloseTask(socketToOpen, 0));
                }
                else {
                    dispatcher.onError(response.code(), new Throwable(ApiClient.extractErrorMessage(this.client, response.errorBody())));
                }
                // Both branches of kind 10 end here, so onFinally runs whether or not the login
                // flow started.
                dispatcher.onFinally();
                return;
            }
            case 9: {
                final FavoritesViewModel favoritesViewModel = (FavoritesViewModel)this.callback;
                if (response.isSuccessful()) {
                    try {
                        final BaseModel baseModel = (BaseModel)response.body();
                        final StreamWorker streamWorker = favoritesViewModel.streamWorker;
                        ((App)streamWorker.primary).sendBroadcast(new Intent("ACTION_FAVORITE_UPDATE"));
                        streamWorker.fetchFavorites("VOD", null);
                    }
                    catch (Exception ex) {
                        final Throwable error = new Throwable(ex);
                    }
                }
                else {
                    response.code();
                    final Throwable error = new Throwable(ApiClient.extractErrorMessage(this.client, response.errorBody()));
                }
                return;
            }
            case 8: {
                final FavoritesViewModel favoritesViewModel = (FavoritesViewModel)this.callback;
                if (response.isSuccessful()) {
                    try {
                        final BaseModel baseModel = (BaseModel)response.body();
                        final StreamWorker streamWorker = favoritesViewModel.streamWorker;
                        ((App)streamWorker.primary).sendBroadcast(new Intent("ACTION_FAVORITE_UPDATE"));
                        streamWorker.fetchFavorites("LIVE", null);
                    }
                    catch (Exception ex) {
                        final Throwable error = new Throwable(ex);
                    }
                }
                else {
                    response.code();
                    final Throwable error = new Throwable(ApiClient.extractErrorMessage(this.client, response.errorBody()));
                }
                return;
            }
            case 7: {
                final PayloadRequestCallback vodActionCallback = (PayloadRequestCallback)this.callback;
                if (response.isSuccessful()) {
                    try {
                        // Kind 7 hands the raw HashMap body to saveSeriesFavorites; its keys and
                        // values are not checked here.
                        vodActionCallback.saveSeriesFavorites((HashMap)response.body());
                    }
                    catch (Exception ex) {
                        final Throwable error = new Throwable(ex);
                    }
                }
                else {
                    response.code();
                    final Throwable error = new Throwable(ApiClient.extractErrorMessage(this.client, response.errorBody()));
                }
                return;
            }
            case 6: {
                final ListViewModel listViewModel = (ListViewModel)this.callback;
                if (response.isSuccessful()) {
                    try {
                        // Kind 6 passes the map body to the list view model; like most view-model
                        // kinds, it reports nothing back on error.
                        listViewModel.onMapReceived((HashMap)response.body());
                    }
                    catch (Exception ex) {
                        final Throwable error = new Throwable(ex);
                    }
                }
                else {
                    response.code();
                    final Throwable error = new Throwable(ApiClient.extractErrorMessage(this.client, response.errorBody()));
                }
                return;
            }
            case 5: {
                final ListViewModel listViewModel = (ListViewModel)this.callback;
                // Kind 5 returns early on an HTTP error, so only a 2xx response reaches
                // onListReceived.
                if (!response.isSuccessful()) {
                    response.code();
                    final Throwable error = new Throwable(ApiClient.extractErrorMessage(this.client, response.errorBody()));
                    return;
                }
                try {
                    listViewModel.onListReceived((List)response.body());
                }
                catch (Exception ex) {
                    final Throwable error = new Throwable(ex);
                }
                return;
            }
            default: {
                final ApiResultDispatcher dispatcher = (ApiResultDispatcher)this.callback;
                if (response.isSuccessful()) {
                    try {
                        // Kind 0 and any unlisted kind load a product list; a handler exception is
                        // printed, and onFinally runs after both branches.
                        dispatcher.onProductsLoaded((List)response.body());
                    }
                    catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
                else {
                    // Non-2xx responses reach the dispatcher with their real status code and the
                    // masked error text.
                    dispatcher.onError(response.code(), new Throwable(ApiClient.extractErrorMessage(this.client, response.errorBody())));
                }
                dispatcher.onFinally();
                return;
            }
        }
    }

    /**
     * On an OkHttp failure only onFinally is called, on the UI thread, since it hides the
     * screen's loading view; the dispatcher gets no onError.
     */
    @Override
    public final void onFailure(final okhttp3.Call call, final IOException ex) {
        // The dispatcher's target must be a PlayerSubtitlesActivity, since onFinally is posted
        // through its runOnUiThread.
        final ApiResultDispatcher dispatcher = (ApiResultDispatcher)this.callback;
        final Throwable error = new Throwable(ApiClient.sanitizeMessage(this.client, ex.getMessage()));
        ((PlayerSubtitlesActivity)dispatcher.target).runOnUiThread(dispatcher::onFinally);
    }

    @Override
    public final void onResponse(final okhttp3.Call call, final okhttp3.Response response) {
        final ApiResultDispatcher dispatcher = (ApiResultDispatcher)this.callback;
        // OkHttp calls this on a background thread. The body is read and parsed here, and only the
        // result is posted to the UI thread. onFinally below is posted there too, after that task.
        if (response.isSuccessful()) {
            try {
                final com.google.gson.Gson parser = new com.google.gson.Gson();
                // The TypeToken subclass keeps the generic List element type, which a
                // plain class literal would lose.
                final Type type = new SubtitleListType().getType();
                // string() reads the whole body once; an I/O or JSON error lands in the catch
                // below and the list is not posted, while onFinally still is.
                final List list = (List)parser.fromJson(response.body().string(), TypeToken.get(type));
                ((PlayerSubtitlesActivity)dispatcher.target).runOnUiThread(new DispatchTask(dispatcher, 18, list));
            }
            catch (Exception ex) {
                response.code();
                final Throwable error = new Throwable(ApiClient.sanitizeMessage(this.client, ex.getMessage()));
            }
        }
        else {
            response.code();
            // OkHttp has no separate error body, so for a non-2xx reply the normal body is handed
            // to the extractor, which reads it as text.
            final Throwable error = new Throwable(ApiClient.extractErrorMessage(this.client, response.body()));
        }
        ((PlayerSubtitlesActivity)dispatcher.target).runOnUiThread(dispatcher::onFinally);
    }
}
