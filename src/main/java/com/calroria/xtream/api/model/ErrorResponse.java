package com.calroria.xtream.api.model;

import com.google.gson.annotations.SerializedName;

/**
 * The JSON body of a failed request: a message, or a text when the message is empty.
 */
public class ErrorResponse {
    @SerializedName("message")
    private String message;

    @SerializedName("text")
    private String text;

    public String getMessage() {
        return message;
    }

    public String getText() {
        return text;
    }
}
