package com.garmenix.lib.api;

import com.garmenix.lib.api.model.BaseModel;

import java.util.HashMap;
import java.util.List;

import base.BaseView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Sends a Retrofit result to the BaseView method picked by kind. Each kind expects its own body
 * type: kind 2 a List for onVodHistoryLoaded, kind 5 a HashMap for onMapLoaded. If the kind does
 * not match the body, the cast fails and the error goes to onError with code 0.
 */
public final class RetrofitCallback implements Callback {
    public final int kind;
    public final BaseView callback;

    public final ApiClient client;

    public RetrofitCallback(final ApiClient apiClient, final BaseView callback, final int kind) {
        this.kind = kind;
        this.client = apiClient;
        this.callback = callback;
    }

    @Override
    public final void onFailure(final Call call, final Throwable t) {
        // All kinds treat transport failures the same way: onError with code 0, which keeps them
        // apart from HTTP statuses, then onFinally. A null exception message becomes the fixed
        // text from sanitizeMessage.
        switch (this.kind) {
            default: {
                final Throwable throwable = new Throwable(ApiClient.sanitizeMessage(this.client, t.getMessage()));
                final BaseView callback = this.callback;
                callback.onError(0, throwable);
                callback.onFinally();
                return;
            }
            case 4: {
                final Throwable throwable2 = new Throwable(ApiClient.sanitizeMessage(this.client, t.getMessage()));
                final BaseView callback2 = this.callback;
                callback2.onError(0, throwable2);
                callback2.onFinally();
                return;
            }
            case 5: {
                final Throwable throwable3 = new Throwable(ApiClient.sanitizeMessage(this.client, t.getMessage()));
                final BaseView callback3 = this.callback;
                callback3.onError(0, throwable3);
                callback3.onFinally();
                return;
            }
            case 3: {
                final Throwable throwable4 = new Throwable(ApiClient.sanitizeMessage(this.client, t.getMessage()));
                final BaseView callback4 = this.callback;
                callback4.onError(0, throwable4);
                callback4.onFinally();
                return;
            }
            case 2: {
                final Throwable throwable5 = new Throwable(ApiClient.sanitizeMessage(this.client, t.getMessage()));
                final BaseView callback5 = this.callback;
                callback5.onError(0, throwable5);
                callback5.onFinally();
                return;
            }
            case 1: {
                final Throwable throwable6 = new Throwable(ApiClient.sanitizeMessage(this.client, t.getMessage()));
                final BaseView callback6 = this.callback;
                callback6.onError(0, throwable6);
                callback6.onFinally();
                return;
            }
            case 0: {
                final Throwable throwable7 = new Throwable(ApiClient.sanitizeMessage(this.client, t.getMessage()));
                final BaseView callback7 = this.callback;
                callback7.onError(0, throwable7);
                callback7.onFinally();
                return;
            }
        }
    }

    @Override
    public final void onResponse(final Call call, final Response response) {
        // For every kind, onFinally runs exactly once, after either the success listener or
        // onError. A listener that throws still ends the loading state.
        switch (this.kind) {
            default: {
                // Any kind outside 0 to 5 lands here and calls onRequestCompleted without reading
                // the body.
                if (response.isSuccessful()) {
                    try {
                        this.callback.onRequestCompleted();
                    }
                    catch (Exception ex) {
                        this.callback.onError(0, new Throwable(ex));
                    }
                }
                else {
                    // A non-2xx answer passes its HTTP status, for example 404, with the base URL
                    // masked out of the server's message.
                    this.callback.onError(response.code(), new Throwable(ApiClient.extractErrorMessage(this.client, response.errorBody())));
                }
                this.callback.onFinally();
                return;
            }
            case 5: {
                if (response.isSuccessful()) {
                    try {
                        // A 2xx response with no body casts null without error, so listeners must
                        // accept a null map or list.
                        this.callback.onMapLoaded((HashMap)response.body());
                    }
                    catch (Exception ex2) {
                        this.callback.onError(0, new Throwable(ex2));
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
                        // The cast only checks that the body is a BaseModel; none of its fields
                        // are read.
                        final BaseModel baseModel = (BaseModel)response.body();
                        this.callback.onActionCompleted();
                    }
                    catch (Exception ex3) {
                        this.callback.onError(0, new Throwable(ex3));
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
                        this.callback.onSeriesHistoryLoaded((List)response.body());
                    }
                    catch (Exception ex4) {
                        this.callback.onError(0, new Throwable(ex4));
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
                    catch (Exception ex5) {
                        this.callback.onError(0, new Throwable(ex5));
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
                        this.callback.onItemsLoaded((List)response.body());
                    }
                    catch (Exception ex6) {
                        this.callback.onError(0, new Throwable(ex6));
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
                    catch (Exception ex7) {
                        this.callback.onError(0, new Throwable(ex7));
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
