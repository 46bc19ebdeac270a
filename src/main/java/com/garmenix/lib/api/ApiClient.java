package com.garmenix.lib.api;

import android.net.Uri;

import com.google.gson.reflect.TypeToken;
import com.calroria.xtream.api.model.ErrorResponse;

import base.BaseView;

import config.ApiConfig;

import com.google.gson.Gson;

import okhttp3.ResponseBody;

public final class ApiClient {
    public ApiConfig config;
    public EndUserApi service;
    public String baseUrl;

    public static String extractErrorMessage(ApiClient apiClient, ResponseBody responseBody) {
        String str;
        try {
            // string() consumes the body, so it can be read only once per response.
            str = responseBody.string();
        } catch (Exception e) {
            str = e.getMessage();
        }
        try {
            // The JSON "message" is used first, with "text" as the fallback when message is null
            // or empty. A body that is not JSON keeps its raw text.
            ErrorResponse errorResponse = (ErrorResponse) new Gson().fromJson(str, TypeToken.get(ErrorResponse.class));
            if (errorResponse != null) {
                str = errorResponse.getMessage();
                if (str == null || str.isEmpty()) {
                    str = errorResponse.getText();
                }
            }
        } catch (Exception unused) {
        }
        // With baseUrl "B", the message "no route to B/list" becomes "no route to ---/list". A
        // null message becomes "".
        return str == null ? "" : str.replace(apiClient.baseUrl, "---");
    }

    // Masks the base URL and its host in error messages.
    public static String sanitizeMessage(ApiClient apiClient, String str) {
        String str2 = apiClient.baseUrl;
        try {
            Uri uri = Uri.parse(str2);
            // The full URL is replaced before the host. In the other order the full match would
            // fail and the scheme and path would stay visible. A null message or host throws,
            // which gives the fixed text.
            return str.replace(str2, "---").replace(uri.getHost(), "---");
        } catch (Exception e) {
            return "Error trimming host.";
        }
    }

    /**
     * Kind 2 sends the result to onVodHistoryLoaded and kind 3 to onSeriesHistoryLoaded. The kind
     * must match the endpoint, or the body is handed to the wrong listener.
     */
    public final void loadVodHistory(String id, BaseView callback) {
        retrofit2.Call call = this.service.getVodStreamHistory(id);
        call.enqueue(new RetrofitCallback(this, callback, 2));
    }

    public final void loadSeriesHistory(String id, BaseView callback) {
        retrofit2.Call call = this.service.getSeriesHistory(id);
        call.enqueue(new RetrofitCallback(this, callback, 3));
    }
}
