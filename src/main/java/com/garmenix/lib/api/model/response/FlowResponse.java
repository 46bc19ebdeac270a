package com.garmenix.lib.api.model.response;

import com.google.gson.annotations.SerializedName;

/**
 * The start of a device sign-in flow: the code the user enters and the page to enter it on.
 */
public class FlowResponse {
    @SerializedName("user_code")
    private String user_code;

    @SerializedName("verification_url")
    private String verification_url;

    public String getUser_code() {
        return user_code;
    }

    public String getVerification_url() {
        return verification_url;
    }
}
