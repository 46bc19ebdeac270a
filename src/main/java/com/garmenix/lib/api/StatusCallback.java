/*
 * Handles replies to calls whose results go to no screen directly. After a 2xx reply, kind 0
 * broadcasts a request for movie watching status and kind 1 one for series watching status, while
 * any other kind opens OffersActivity with the first offer of a non-empty list. HTTP errors and
 * call failures build masked messages and make no call out of this class.
 */
package com.garmenix.lib.api;

import android.content.Intent;

import com.evroza.app.App;
import com.evroza.app.activity.subscription.OffersActivity;
import com.garmenix.lib.api.model.BaseModel;

import java.io.Serializable;
import java.util.List;

import base.BaseView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class StatusCallback implements Callback {
    public final int kind;
    public final ApiClient client;

    /**
     * The BaseView argument is not stored, so no view hears about any outcome of the call.
     */
    public StatusCallback(final ApiClient client, final BaseView baseView, final int kind) {
        this.kind = kind;
        this.client = client;
    }

    @Override
    public final void onFailure(final Call call, final Throwable t) {
        // Every branch does the same thing: it masks the failure text and returns without
        // notifying anyone.
        switch (this.kind) {
            case 0: {
                final Throwable error = new Throwable(ApiClient.sanitizeMessage(client, t.getMessage()));
                break;
            }
            case 1: {
                final Throwable error = new Throwable(ApiClient.sanitizeMessage(client, t.getMessage()));
                break;
            }
            default: {
                final Throwable error = new Throwable(ApiClient.sanitizeMessage(client, t.getMessage()));
                break;
            }
        }
    }

    @Override
    public final void onResponse(final Call call, final Response response) {
        switch (this.kind) {
            default: {
                if (!response.isSuccessful()) {
                    response.code();
                    final Throwable error = new Throwable(ApiClient.extractErrorMessage(this.client, response.errorBody()));
                    return;
                }
                try {
                    final List list = (List)response.body();
                    // A null or empty list opens nothing, and only the first offer is used when
                    // there are several.
                    if (list != null && !list.isEmpty()) {
                        final Intent intent = new Intent(App.instance, OffersActivity.class);
                        // A new task is needed because the activity is started from the
                        // application context, not from an activity.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        // The offer must be Serializable to travel in the intent extra; otherwise
                        // the cast throws and the exception is printed.
                        intent.putExtra("OFFER", (Serializable)list.get(0));
                        App.instance.startActivity(intent);
                    }
                }
                catch (Exception ex) {
                    ex.printStackTrace();
                }
                return;
            }
            case 1: {
                if (!response.isSuccessful()) {
                    response.code();
                    final Throwable error = new Throwable(ApiClient.extractErrorMessage(this.client, response.errorBody()));
                    return;
                }
                try {
                    final BaseModel baseModel = (BaseModel)response.body();
                    // The body is only cast, never read: a 2xx reply alone triggers the broadcast,
                    // and a body that is not a BaseModel throws and skips it.
                    App.instance.sendBroadcast(new Intent("ACTION_SERIES_WATCHING_STATUS_REQUIRED"));
                }
                catch (Exception ex) {
                    final Throwable error = new Throwable(ex);
                }
                return;
            }
            case 0: {
                if (!response.isSuccessful()) {
                    response.code();
                    final Throwable error = new Throwable(ApiClient.extractErrorMessage(this.client, response.errorBody()));
                    return;
                }
                try {
                    final BaseModel baseModel = (BaseModel)response.body();
                    // Same flow as kind 1, with the movie action in place of the series one.
                    App.instance.sendBroadcast(new Intent("ACTION_MOVIE_WATCHING_STATUS_REQUIRED"));
                }
                catch (Exception ex) {
                    final Throwable error = new Throwable(ex);
                }
                return;
            }
        }
    }
}
