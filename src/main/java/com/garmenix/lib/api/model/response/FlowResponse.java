package com.garmenix.lib.api.model.response;

import com.google.gson.annotations.SerializedName;

/**
 * The start of a device sign-in flow: the code the user enters and the page to enter it on.
 */
public class FlowResponse {
    @SerializedName("user_code")
    private String userCode;

    @SerializedName("verification_url")
    private String verificationUrl;

    public String getUserCode() {
        return userCode;
    }

    public String getVerificationUrl() {
        return verificationUrl;
    }
}
