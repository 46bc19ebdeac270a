/*
 * Delivers a Retrofit result to a BaseView, with kind choosing the view method on success. Kind 0
 * calls onListLoaded, 1 onItemsLoaded, 2 onVodHistoryLoaded, 3 onSeriesHistoryLoaded, 4
 * onActionCompleted and 5 onMapLoaded; kinds 2 and 3 serve ApiClient's history calls, and any
 * other kind calls onRequestCompleted. An HTTP error goes to onError with its status and the
 * masked error text, while a call failure or a handler exception goes to onError with code 0.
 * Every path in both methods ends with exactly one onFinally call.
 */
package com.garmenix.lib.api;

import com.garmenix.lib.api.model.BaseModel;

import java.util.HashMap;
import java.util.List;

import base.BaseView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class RetrofitCallback implements Callback {
    /**
     * Set once; values outside 0 to 5 all take the default branch in both methods.
     */
    public final int kind;
    /**
     * Every result, failure and final notice goes to this one view.
     */
    public final BaseView callback;

    /**
     * Used only to mask the base URL in error text.
     */
    public final ApiClient client;

    public RetrofitCallback(final ApiClient apiClient, final BaseView callback, final int kind) {
        this.kind = kind;
        this.client = apiClient;
        this.callback = callback;
    }

    @Override
    public final void onFailure(final Call call, final Throwable t) {
        // All seven branches are identical, so on failure kind has no effect: the masked message
        // goes to onError with code 0, then onFinally runs.
        switch (this.kind) {
            default: {
                final Throwable error = new Throwable(ApiClient.sanitizeMessage(this.client, t.getMessage()));
                final BaseView callback = this.callback;
                callback.onError(0, error);
                callback.onFinally();
                return;
            }
            case 4: {
                final Throwable error = new Throwable(ApiClient.sanitizeMessage(this.client, t.getMessage()));
                final BaseView callback = this.callback;
                callback.onError(0, error);
                callback.onFinally();
                return;
            }
            case 5: {
                final Throwable error = new Throwable(ApiClient.sanitizeMessage(this.client, t.getMessage()));
                final BaseView callback = this.callback;
                callback.onError(0, error);
                callback.onFinally();
                return;
            }
            case 3: {
                final Throwable error = new Throwable(ApiClient.sanitizeMessage(this.client, t.getMessage()));
                final BaseView callback = this.callback;
                callback.onError(0, error);
                callback.onFinally();
                return;
            }
            case 2: {
                final Throwable error = new Throwable(ApiClient.sanitizeMessage(this.client, t.getMessage()));
                final BaseView callback = this.callback;
                callback.onError(0, error);
                callback.onFinally();
                return;
            }
            case 1: {
                final Throwable error = new Throwable(ApiClient.sanitizeMessage(this.client, t.getMessage()));
                final BaseView callback = this.callback;
                callback.onError(0, error);
                callback.onFinally();
                return;
            }
            case 0: {
                final Throwable error = new Throwable(ApiClient.sanitizeMessage(this.client, t.getMessage()));
                final BaseView callback = this.callback;
                callback.onError(0, error);
                callback.onFinally();
                return;
            }
        }
    }

    @Override
    public final void onResponse(final Call call, final Response response) {
        switch (this.kind) {
            default: {
                if (response.isSuccessful()) {
                    try {
                        // The default kind ignores the body; a 2xx status alone counts as
                        // completion.
                        this.callback.onRequestCompleted();
                    }
                    catch (Exception ex) {
                        // A handler exception is reported with code 0, the same code as a network
                        // failure, so the code alone cannot tell them apart.
                        this.callback.onError(0, new Throwable(ex));
                    }
                }
                else {
                    // The status passed here is the real HTTP code, which for a non-2xx response
                    // is never 0.
                    this.callback.onError(response.code(), new Throwable(ApiClient.extractErrorMessage(this.client, response.errorBody())));
                }
                // Placed after the if/else so it runs on success, handler failure and HTTP error
                // alike.
                this.callback.onFinally();
                return;
            }
            case 5: {
                if (response.isSuccessful()) {
                    try {
                        // The cast checks only that the body is a HashMap; its entry types are
                        // erased and not checked.
                        this.callback.onMapLoaded((HashMap)response.body());
                    }
                    catch (Exception ex) {
                        this.callback.onError(0, new Throwable(ex));
                    }
                }
                else {
                    this.callback.onError(response.code(), new Throwable(ApiClient.extractErrorMessage(this.client, response.errorBody())));
                }
                this.callback.onFinally();
                return;
            }
            case 4: {
                if (response.isSuccessful()) {
                    try {
                        // Casting null never throws, so a null body still reaches
                        // onActionCompleted; only a body that is not a BaseModel turns into
                        // onError.
                        final BaseModel baseModel = (BaseModel)response.body();
                        this.callback.onActionCompleted();
                    }
                    catch (Exception ex) {
                        this.callback.onError(0, new Throwable(ex));
                    }
                }
                else {
                    this.callback.onError(response.code(), new Throwable(ApiClient.extractErrorMessage(this.client, response.errorBody())));
                }
                this.callback.onFinally();
                return;
            }
            case 3: {
                if (response.isSuccessful()) {
                    try {
                        // Kinds 3 and 2 both expect a List body, for series and VOD history
                        // respectively.
                        this.callback.onSeriesHistoryLoaded((List)response.body());
                    }
                    catch (Exception ex) {
                        this.callback.onError(0, new Throwable(ex));
                    }
                }
                else {
                    this.callback.onError(response.code(), new Throwable(ApiClient.extractErrorMessage(this.client, response.errorBody())));
                }
                this.callback.onFinally();
                return;
            }
            case 2: {
                if (response.isSuccessful()) {
                    try {
                        this.callback.onVodHistoryLoaded((List)response.body());
                    }
                    catch (Exception ex) {
                        this.callback.onError(0, new Throwable(ex));
                    }
                }
                else {
                    this.callback.onError(response.code(), new Throwable(ApiClient.extractErrorMessage(this.client, response.errorBody())));
                }
                this.callback.onFinally();
                return;
            }
            case 1: {
                if (response.isSuccessful()) {
                    try {
                        // A body that is not a List throws ClassCastException inside the try and
                        // becomes onError with code 0, and onFinally still follows.
                        this.callback.onItemsLoaded((List)response.body());
                    }
                    catch (Exception ex) {
                        this.callback.onError(0, new Throwable(ex));
                    }
                }
                else {
                    this.callback.onError(response.code(), new Throwable(ApiClient.extractErrorMessage(this.client, response.errorBody())));
                }
                this.callback.onFinally();
                return;
            }
            case 0: {
                if (response.isSuccessful()) {
                    try {
                        this.callback.onListLoaded((List)response.body());
                    }
                    catch (Exception ex) {
                        this.callback.onError(0, new Throwable(ex));
                    }
                }
                else {
                    this.callback.onError(response.code(), new Throwable(ApiClient.extractErrorMessage(this.client, response.errorBody())));
                }
                this.callback.onFinally();
                return;
            }
        }
    }
}
