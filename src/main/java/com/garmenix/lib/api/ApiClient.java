/*
 * Holds the config, service and base URL for one API endpoint. Two static helpers turn the text of
 * a failed call into a message with the base URL masked as ---. It also starts the VOD and series
 * history requests, whose results RetrofitCallback routes to the view.
 */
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

    /**
     * Reads the body as text, using the exception message if reading fails, then tries to parse it
     * as an ErrorResponse, preferring its message and falling back to its text when that is null
     * or empty. A body that does not parse keeps the raw text, and a null result becomes an empty
     * string.
     */
    public static String extractErrorMessage(ApiClient apiClient, ResponseBody responseBody) {
        String message;
        try {
            message = responseBody.string();
        } catch (Exception e) {
            message = e.getMessage();
        }
        try {
            ErrorResponse errorResponse = new Gson().fromJson(message, TypeToken.get(ErrorResponse.class));
            if (errorResponse != null) {
                message = errorResponse.getMessage();
                if (message == null || message.isEmpty()) {
                    message = errorResponse.getText();
                }
            }
        } catch (Exception unused) {
        }
        return message == null ? "" : message.replace(apiClient.baseUrl, "---");
    }

    // Masks the base URL and its host in error messages.
    public static String sanitizeMessage(ApiClient apiClient, String message) {
        String baseUrl = apiClient.baseUrl;
        try {
            Uri uri = Uri.parse(baseUrl);
            // Replacing the full URL before the host turns it into a single ---. A null message or
            // host throws, so the caller gets the fixed text instead.
            return message.replace(baseUrl, "---").replace(uri.getHost(), "---");
        } catch (Exception e) {
            return "Error trimming host.";
        }
    }

    public final void loadVodHistory(String id, BaseView callback) {
        this.service.getVodStreamHistory(id).enqueue(new RetrofitCallback(this, callback, 2));
    }

    public final void loadSeriesHistory(String id, BaseView callback) {
        this.service.getSeriesHistory(id).enqueue(new RetrofitCallback(this, callback, 3));
    }
}
