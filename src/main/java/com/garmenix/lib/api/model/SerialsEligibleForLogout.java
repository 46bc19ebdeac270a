/*
 * Describes one device serial as listed for logout, with its country, model, package, platform,
 * device id and account dates. Every field, the dates included, is a raw String taken from JSON.
 * Any parsing or comparison of lastLogin, expiryDate or subscribedAt therefore has to happen in
 * the caller.
 */
package com.garmenix.lib.api.model;

import com.google.gson.annotations.SerializedName;

public class SerialsEligibleForLogout {
    @SerializedName("serial")
    private String serial;

    @SerializedName("country")
    private String country;

    @SerializedName("model")
    private String model;

    @SerializedName("packageName")
    private String packageName;

    @SerializedName("platform")
    private String platform;

    @SerializedName("lastLogin")
    private String lastLogin;

    @SerializedName("expiryDate")
    private String expiryDate;

    @SerializedName("deviceId")
    private String deviceId;

    @SerializedName("subscribedAt")
    private String subscribedAt;


    /**
     * Needed because the three-argument constructor removes Java's implicit one; Gson calls a
     * no-argument constructor when the class has one.
     */
    public SerialsEligibleForLogout () {

    }

    public String getCountry() {
        return country;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getExpiryDate() {
        return expiryDate;
    }

    public String getLastLogin() {
        return lastLogin;
    }

    public String getModel() {
        return model;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getPlatform() {
        return platform;
    }

    public String getSerial() {
        return serial;
    }

    public String getSubscribedAt() {
        return subscribedAt;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setExpiryDate(String expiryDate) {
        this.expiryDate = expiryDate;
    }

    public void setLastLogin(String lastLogin) {
        this.lastLogin = lastLogin;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public void setSerial(String serial) {
        this.serial = serial;
    }

    public void setSubscribedAt(String subscribedAt) {
        this.subscribedAt = subscribedAt;
    }

    /**
     * Argument order is platform, model, lastLogin. The serial, country, package name, device id,
     * expiry date and subscription date all stay null.
     */
    public SerialsEligibleForLogout (String platform, String model, String lastLogin) {
        this.platform = platform;
        this.model= model;
        this.lastLogin= lastLogin;
    }
}
