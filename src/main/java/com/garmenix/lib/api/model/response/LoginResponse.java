package com.garmenix.lib.api.model.response;

import com.google.gson.annotations.SerializedName;

/**
 * The end-user API's answer to authenticate: the device's identity and token, its subscription
 * state, and the addresses of the web panel, payment pages and support. A flag the answer leaves
 * out counts against the user: not subscribed, expired, no update.
 */
public class LoginResponse {
    @SerializedName("deviceId")
    private String deviceId;

    @SerializedName("devicePin")
    private String devicePin;

    @SerializedName("jwtToken")
    private String jwtToken;

    /** The subscribed package; null or blank when there is none. */
    @SerializedName("packageId")
    private String packageId;

    @SerializedName("expired")
    private Boolean expired;

    @SerializedName("subscribed")
    private Boolean subscribed;

    @SerializedName("remainingDays")
    private int remainingDays;

    @SerializedName("whiteLabelMessage")
    private String whiteLabelMessage;

    @SerializedName("optionalUpdateExists")
    private Boolean optionalUpdateExists;

    @SerializedName("updateUrl")
    private String updateUrl;

    /** The web panel where playlists can be added; opened with "?pin=" + panelToken. */
    @SerializedName("serverUrl")
    private String serverUrl;

    @SerializedName("panelToken")
    private String panelToken;

    @SerializedName("telegramUrl")
    private String telegramUrl;

    @SerializedName("mail")
    private String mail;

    @SerializedName("qrCodePaymentUrl")
    private String qrCodePaymentUrl;

    @SerializedName("webPaymentUrl")
    private String webPaymentUrl;

    public String getDeviceId() {
        return deviceId;
    }

    public String getDevicePin() {
        return devicePin;
    }

    public String getJwtToken() {
        return jwtToken;
    }

    public String getPackageId() {
        return packageId;
    }

    public boolean getExpired() {
        return expired == null || expired;
    }

    public boolean getSubscribed() {
        return subscribed != null && subscribed;
    }

    public int getRemainingDays() {
        return remainingDays;
    }

    public String getWhiteLabelMessage() {
        return whiteLabelMessage;
    }

    public boolean getOptionalUpdateExists() {
        return optionalUpdateExists != null && optionalUpdateExists;
    }

    public String getUpdateUrl() {
        return updateUrl;
    }

    public String getServerUrl() {
        return serverUrl;
    }

    public String getPanelToken() {
        return panelToken;
    }

    public String getTelegramUrl() {
        return telegramUrl;
    }

    public String getMail() {
        return mail;
    }

    public String getQrCodePaymentUrl() {
        return qrCodePaymentUrl;
    }

    public String getWebPaymentUrl() {
        return webPaymentUrl;
    }
}
