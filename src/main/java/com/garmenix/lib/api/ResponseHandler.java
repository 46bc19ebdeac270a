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
import app.listener.VodActionCallback;

import app.ui.ApiResultDispatcher;
import app.ui.SocketStatusListener;
import app.ui.SocketMessageListener;

import app.streams.StreamWorker;

import viewmodel.FavoritesViewModel;
import viewmodel.ListViewModel;
import viewmodel.SeriesViewModel;

import base.BaseView;
import iptv.library.AdultFilterApplication;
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
 * PlaylistsCallback goes with 3, and VodActionCallback with 4 and 7. ListViewModel goes with 5 and
 * 6, FavoritesViewModel with 8, 9 and 11, and SeriesViewModel with 12 to 14. A wrong pairing
 * throws ClassCastException outside any try block. The OkHttp methods ignore kind.
 */
public final class ResponseHandler implements Callback, retrofit2.Callback {
    public final int kind;
    public final BaseView callback;
    public final ApiClient client;

    public ResponseHandler(final ApiClient client, final BaseView callback, final int kind) {
        this.kind = kind;
        this.client = client;
        this.callback = callback;
    }

    @Override
    public final void onFailure(final Call call, final Throwable t) {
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
            // Covers kind 0 and any kind not listed. It calls onError before onFinally, the same
            // as kind 10.
            default: {
                final ApiResultDispatcher splashActivityDispatcher = (ApiResultDispatcher)this.callback;
                final Throwable throwable = new Throwable(ApiClient.sanitizeMessage(this.client, t.getMessage()));
                splashActivityDispatcher.onError(0, throwable);
                splashActivityDispatcher.onFinally();
                return;
            }
            case 10: {
                final ApiResultDispatcher splashActivityDispatcher2 = (ApiResultDispatcher)this.callback;
                final Throwable throwable2 = new Throwable(ApiClient.sanitizeMessage(this.client, t.getMessage()));
                splashActivityDispatcher2.onError(0, throwable2);
                splashActivityDispatcher2.onFinally();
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
            // Kind 16 calls onError only, without onFinally; its success path does not call
            // onFinally either.
            case 16: {
                ((ApiResultDispatcher)this.callback).onError(0, new Throwable(ApiClient.sanitizeMessage(this.client, t.getMessage())));
                return;
            }
            case 2: {
                final ApiResultDispatcher splashActivityDispatcher3 = (ApiResultDispatcher)this.callback;
                // For kind 2 the dispatcher's target must be a PlaylistAddActivity; for kind 4 the
                // target must be a PlaylistsActivity.
                final Throwable throwable3 = new Throwable(ApiClient.sanitizeMessage(this.client, t.getMessage()));
                ((PlaylistAddActivity)splashActivityDispatcher3.target).showError(throwable3.getMessage());
                splashActivityDispatcher3.onFinally();
                return;
            }
            case 3: {
                final PlaylistsCallback playlistsCallback = (PlaylistsCallback)this.callback;
                final Throwable throwable4 = new Throwable(ApiClient.sanitizeMessage(this.client, t.getMessage()));
                playlistsCallback.activity.showError(throwable4.getMessage());
                playlistsCallback.onFinally();
                return;
            }
            case 4: {
                final VodActionCallback vodActionCallback = (VodActionCallback)this.callback;
                final Throwable throwable5 = new Throwable(ApiClient.sanitizeMessage(this.client, t.getMessage()));
                ((PlaylistsActivity)vodActionCallback.target).showError(throwable5.getMessage());
                vodActionCallback.onFinally();
                return;
            }
        }
    }

    @Override
    public final void onResponse(final Call call, final Response response) {
        switch (this.kind) {
            case 3: {
                final PlaylistsCallback playlistsCallback = (PlaylistsCallback)this.callback;
                if (response.isSuccessful()) {
                    try {
                        // The body is not read; a 2xx answer alone triggers the server reset.
                        playlistsCallback.reloadPlaylists();
                    }
                    catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
                else {
                    response.code();
                    final Throwable throwable = new Throwable(ApiClient.extractErrorMessage(this.client, response.errorBody()));
                    playlistsCallback.activity.showError(throwable.getMessage());
                }
                playlistsCallback.onFinally();
                return;
            }
            case 4: {
                final VodActionCallback vodActionCallback = (VodActionCallback)this.callback;
                if (response.isSuccessful()) {
                    try {
                        // For kind 4 the body must be a Server.
                        vodActionCallback.switchServer((Server)response.body());
                    }
                    catch (Exception ex2) {
                        ex2.printStackTrace();
                    }
                }
                else {
                    response.code();
                    final Throwable throwable2 = new Throwable(ApiClient.extractErrorMessage(this.client, response.errorBody()));
                    ((PlaylistsActivity)vodActionCallback.target).showError(throwable2.getMessage());
                }
                vodActionCallback.onFinally();
                return;
            }
            case 1: {
                final ApiResultDispatcher splashActivityDispatcher = (ApiResultDispatcher)this.callback;
                if (response.isSuccessful()) {
                    WhiteLabelBg whiteLabelBg;
                    try {
                        // A body that is not a WhiteLabelBg ends the handler here. Kind 1 never
                        // calls onFinally on any path.
                        whiteLabelBg = (WhiteLabelBg)response.body();
                    }
                    catch (Exception ex3) {
                        ex3.printStackTrace();
                        return;
                    }
                    try {
                        // Flag 0 is Base64.DEFAULT. Invalid base64 throws and is swallowed, so the
                        // old image stays. Bytes that are not an image make decodeByteArray return
                        // null, which clears the view.
                        final byte[] decode = Base64.decode(whiteLabelBg.getContent(), 0);
                        ((WhiteLabelActivity)splashActivityDispatcher.target).backgroundView.setImageBitmap(BitmapFactory.decodeByteArray(decode, 0, decode.length));
                    }
                    catch (Exception ex4) {}
                }
                else {
                    response.code();
                    new Throwable(ApiClient.extractErrorMessage(this.client, response.errorBody()));
                }
                return;
            }
            case 2: {
                final ApiResultDispatcher splashActivityDispatcher2 = (ApiResultDispatcher)this.callback;
                final PlaylistAddActivity playlistAddActivity = (PlaylistAddActivity)splashActivityDispatcher2.target;
                if (response.isSuccessful()) {
                    try {
                        final BaseModel baseModel = (BaseModel)response.body();
                        // On success the add screen closes; on an HTTP error it stays open and
                        // shows the message.
                        playlistAddActivity.finish();
                    }
                    catch (Exception ex5) {
                        ex5.printStackTrace();
                    }
                }
                else {
                    response.code();
                    final Throwable throwable3 = new Throwable(ApiClient.extractErrorMessage(this.client, response.errorBody()));
                    playlistAddActivity.showError(throwable3.getMessage());
                }
                splashActivityDispatcher2.onFinally();
                return;
            }
            case 16: {
                final ApiResultDispatcher splashActivityDispatcher3 = (ApiResultDispatcher)this.callback;
                if (response.isSuccessful()) {
                    final LoginResponse loginResponse = (LoginResponse)response.body();
                    final SplashActivity splashActivity = (SplashActivity)splashActivityDispatcher3.target;
                    final int requestCode = SplashActivity.requestCode;
                    final AppPreferences preferenceStore = App.instance.getSettings();
                    final String jwtToken = loginResponse.getJwtToken();
                    // The token is stored before the login response is kept on the app. cachedData
                    // is cleared so later reads start from the new login. apply() writes the token
                    // in the background.
                    preferenceStore.prefs.edit().putString("KEY_TOKEN", jwtToken).apply();
                    final AdultFilterApplication instance = App.instance;
                    instance.loginResponse = loginResponse;
                    instance.cachedData = null;
                    // The optional update check comes first unless shouldSkipUpdate says
                    // otherwise; only then is the subscription checked. A package id that is null
                    // or only whitespace counts the same as an expired subscription.
                    if (!instance.shouldSkipUpdate() && loginResponse.getOptionalUpdateExists()) {
                        final Intent intent = new Intent(splashActivity, AppUpdateActivity.class);
                        intent.putExtra("URL", loginResponse.getUpdateUrl());
                        splashActivity.updateLauncher.launch(intent);
                    }
                    else if (loginResponse.getPackageId() != null && !loginResponse.getPackageId().trim().isEmpty() && !loginResponse.getExpired()) {
                        splashActivity.openNextScreen();
                    }
                    else {
                        splashActivity.startActivity(new Intent(splashActivity, SubscriptionExpiredActivity.class));
                        // Finishing removes the splash screen, so back does not return to it.
                        splashActivity.finish();
                    }
                }
                else {
                    splashActivityDispatcher3.onError(response.code(), new Throwable(ApiClient.extractErrorMessage(this.client, response.errorBody())));
                }
                return;
            }
            case 15: {
                final ApiResultDispatcher splashActivityDispatcher4 = (ApiResultDispatcher)this.callback;
                if (response.isSuccessful()) {
                    try {
                        splashActivityDispatcher4.onMovieHistoryLoaded((HashMap)response.body());
                    }
                    catch (Exception ex6) {
                        final Throwable throwable4 = new Throwable(ex6);
                    }
                }
                else {
                    response.code();
                    final Throwable throwable5 = new Throwable(ApiClient.extractErrorMessage(this.client, response.errorBody()));
                }
                return;
            }
            case 14: {
                final SeriesViewModel seriesViewModel = (SeriesViewModel)this.callback;
                if (response.isSuccessful()) {
                    try {
                        // Kinds 12 to 14 differ only in which request they answer; on success each
                        // one just refreshes the series view model.
                        seriesViewModel.refresh();
                    }
                    catch (Exception ex7) {
                        final Throwable throwable6 = new Throwable(ex7);
                    }
                }
                else {
                    response.code();
                    final Throwable throwable7 = new Throwable(ApiClient.extractErrorMessage(this.client, response.errorBody()));
                }
                return;
            }
            case 13: {
                final SeriesViewModel seriesViewModel2 = (SeriesViewModel)this.callback;
                if (response.isSuccessful()) {
                    try {
                        seriesViewModel2.refresh();
                    }
                    catch (Exception ex8) {
                        final Throwable throwable8 = new Throwable(ex8);
                    }
                }
                else {
                    response.code();
                    final Throwable throwable9 = new Throwable(ApiClient.extractErrorMessage(this.client, response.errorBody()));
                }
                return;
            }
            case 12: {
                final SeriesViewModel seriesViewModel3 = (SeriesViewModel)this.callback;
                if (response.isSuccessful()) {
                    try {
                        seriesViewModel3.refresh();
                    }
                    catch (Exception ex9) {
                        final Throwable throwable10 = new Throwable(ex9);
                    }
                }
                else {
                    response.code();
                    final Throwable throwable11 = new Throwable(ApiClient.extractErrorMessage(this.client, response.errorBody()));
                }
                return;
            }
            case 11: {
                final FavoritesViewModel favoritesViewModel = (FavoritesViewModel)this.callback;
                if (response.isSuccessful()) {
                    try {
                        final BaseModel baseModel2 = (BaseModel)response.body();
                        final StreamWorker m = favoritesViewModel.streamWorker;
                        ((App)m.primary).sendBroadcast(new Intent("ACTION_FAVORITE_UPDATE"));
                        m.fetchStreams("SERIES", null);
                    }
                    catch (Exception ex10) {
                        final Throwable throwable12 = new Throwable(ex10);
                    }
                }
                else {
                    response.code();
                    final Throwable throwable13 = new Throwable(ApiClient.extractErrorMessage(this.client, response.errorBody()));
                }
                return;
            }
            case 10: {
                final ApiResultDispatcher splashActivityDispatcher5 = (ApiResultDispatcher)this.callback;
                if (response.isSuccessful()) {
                    final FlowResponse flowResponse = (FlowResponse)response.body();
                    final LoginActivity loginActivity = (LoginActivity)splashActivityDispatcher5.target;
                    // Dashes are dropped only for display; the socket query below uses the raw
                    // code. "AB-CD" shows as "ABCD" but is sent as "userId=AB-CD".
                    loginActivity.codeText.setText(flowResponse.getUser_code().replace("-", ""));
                    loginActivity.qrImage.setImageBitmap(BaseView.createQrBitmap(flowResponse.getVerification_url()));
                    final String user_code = flowResponse.getUser_code();
                    final IO.Options options = new IO.Options();
                    options.transports = new String[] { "polling", "websocket" };
                    options.query = Strings.concat("userId=", user_code);
                    options.reconnectionAttempts = Integer.MAX_VALUE;
                    options.reconnectionDelay = 1000L;
                    options.reconnectionDelayMax = 5000L;
                    options.randomizationFactor = 0.5;
                    options.timeout = 10000L;
                    loginActivity.socket = IO.socket(URI.create("https://api.service.example/"), options);
                    final Socket pendingTask = loginActivity.socket;
                    // The connect, error and googleLogin handlers are attached before the
                    // connection is opened below.
                    pendingTask.on("connect", new SocketStatusListener(2));
                    loginActivity.socket.on("error", new SocketStatusListener(3));
                    loginActivity.socket.on("googleLogin", new SocketMessageListener(loginActivity, 1));
                    final Socket pendingTask2 = loginActivity.socket;
                    // Opens the socket connection on the socket library's event thread.
                    EventThread.exec(new Socket.OpenCloseTask(pendingTask2, 0));
                }
                else {
                    splashActivityDispatcher5.onError(response.code(), new Throwable(ApiClient.extractErrorMessage(this.client, response.errorBody())));
                }
                // onFinally runs after the socket is set up or after onError.
                splashActivityDispatcher5.onFinally();
                return;
            }
            case 9: {
                final FavoritesViewModel favoritesViewModel2 = (FavoritesViewModel)this.callback;
                if (response.isSuccessful()) {
                    try {
                        final BaseModel baseModel3 = (BaseModel)response.body();
                        final StreamWorker m2 = favoritesViewModel2.streamWorker;
                        ((App)m2.primary).sendBroadcast(new Intent("ACTION_FAVORITE_UPDATE"));
                        m2.fetchStreams("VOD", null);
                    }
                    catch (Exception ex11) {
                        final Throwable throwable14 = new Throwable(ex11);
                    }
                }
                else {
                    response.code();
                    final Throwable throwable15 = new Throwable(ApiClient.extractErrorMessage(this.client, response.errorBody()));
                }
                return;
            }
            case 8: {
                final FavoritesViewModel favoritesViewModel3 = (FavoritesViewModel)this.callback;
                if (response.isSuccessful()) {
                    try {
                        final BaseModel baseModel4 = (BaseModel)response.body();
                        final StreamWorker m3 = favoritesViewModel3.streamWorker;
                        ((App)m3.primary).sendBroadcast(new Intent("ACTION_FAVORITE_UPDATE"));
                        m3.fetchStreams("LIVE", null);
                    }
                    catch (Exception ex12) {
                        final Throwable throwable16 = new Throwable(ex12);
                    }
                }
                else {
                    response.code();
                    final Throwable throwable17 = new Throwable(ApiClient.extractErrorMessage(this.client, response.errorBody()));
                }
                return;
            }
            case 7: {
                final VodActionCallback vodActionCallback2 = (VodActionCallback)this.callback;
                if (response.isSuccessful()) {
                    try {
                        // For kind 7 the body must be a HashMap.
                        vodActionCallback2.saveSeriesFavorites((HashMap)response.body());
                    }
                    catch (Exception ex13) {
                        final Throwable throwable18 = new Throwable(ex13);
                    }
                }
                else {
                    response.code();
                    final Throwable throwable19 = new Throwable(ApiClient.extractErrorMessage(this.client, response.errorBody()));
                }
                return;
            }
            case 6: {
                final ListViewModel listViewModel = (ListViewModel)this.callback;
                if (response.isSuccessful()) {
                    try {
                        listViewModel.onMapReceived((HashMap)response.body());
                    }
                    catch (Exception ex14) {
                        final Throwable throwable20 = new Throwable(ex14);
                    }
                }
                else {
                    response.code();
                    final Throwable throwable21 = new Throwable(ApiClient.extractErrorMessage(this.client, response.errorBody()));
                }
                return;
            }
            case 5: {
                final ListViewModel listViewModel2 = (ListViewModel)this.callback;
                if (!response.isSuccessful()) {
                    response.code();
                    final Throwable throwable22 = new Throwable(ApiClient.extractErrorMessage(this.client, response.errorBody()));
                    return;
                }
                try {
                    // For kind 5 the body must be a List. An HTTP error returns early without
                    // touching the view model.
                    listViewModel2.onListReceived((List)response.body());
                }
                catch (Exception ex15) {
                    final Throwable throwable23 = new Throwable(ex15);
                }
                return;
            }
            default: {
                final ApiResultDispatcher splashActivityDispatcher6 = (ApiResultDispatcher)this.callback;
                if (response.isSuccessful()) {
                    try {
                        // For the default kind the body must be a List.
                        splashActivityDispatcher6.onProductsLoaded((List)response.body());
                    }
                    catch (Exception ex16) {
                        ex16.printStackTrace();
                    }
                }
                else {
                    splashActivityDispatcher6.onError(response.code(), new Throwable(ApiClient.extractErrorMessage(this.client, response.errorBody())));
                }
                splashActivityDispatcher6.onFinally();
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
        final ApiResultDispatcher splashActivityDispatcher = (ApiResultDispatcher)this.callback;
        final Throwable throwable = new Throwable(ApiClient.sanitizeMessage(this.client, ex.getMessage()));
        ((PlayerSubtitlesActivity)splashActivityDispatcher.target).runOnUiThread(splashActivityDispatcher::onFinally);
    }

    @Override
    public final void onResponse(final okhttp3.Call call, final okhttp3.Response response) {
        final ApiResultDispatcher splashActivityDispatcher = (ApiResultDispatcher)this.callback;
        // OkHttp calls this on a background thread. The body is read and parsed here, and only the
        // result is posted to the UI thread. onFinally below is posted there too, after that task.
        if (response.isSuccessful()) {
            try {
                final com.google.gson.Gson parser = new com.google.gson.Gson();
                // The TypeToken subclass keeps the generic List element type, which a
                // plain class literal would lose.
                final Type type = new SubtitleListType().getType();
                final List list = (List)parser.fromJson(response.body().string(), TypeToken.get(type));
                ((PlayerSubtitlesActivity)splashActivityDispatcher.target).runOnUiThread(new DispatchTask(splashActivityDispatcher, 18, list));
            }
            catch (Exception ex) {
                response.code();
                final Throwable throwable = new Throwable(ApiClient.sanitizeMessage(this.client, ex.getMessage()));
            }
        }
        else {
            response.code();
            // This path passes the body itself, not errorBody, to extractErrorMessage.
            final Throwable throwable2 = new Throwable(ApiClient.extractErrorMessage(this.client, response.body()));
        }
        ((PlayerSubtitlesActivity)splashActivityDispatcher.target).runOnUiThread(splashActivityDispatcher::onFinally);
    }
}
