/*
 * Gson fills content from the JSON "content" key; turning it into an image is left to the caller.
 */
package com.garmenix.lib.api.model;

import com.google.gson.annotations.SerializedName;

/**
 * The white-label background image, base64-encoded.
 */
public class WhiteLabelBg {
    @SerializedName("content")
    private String content;

    public String getContent() {
        return content;
    }
}
