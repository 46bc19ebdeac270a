/*
 * Plain Gson model pairing a mail value with a platform and a serial. It has only Java's implicit
 * no-argument constructor, and its getters return the fields unchanged, nulls included.
 */
package com.garmenix.lib.api.model;

import com.google.gson.annotations.SerializedName;

public class SecondaryDevice {

    @SerializedName("mail")
    private String mail;

    @SerializedName("platform")
    private String platform;

    @SerializedName("serial")
    private String serial;

    public String getMail() {
        return mail;
    }

    public String getPlatform() {
        return platform;
    }

    public String getSerial() {
        return serial;
    }

    public void setMail(String mail) {
        this.mail = mail;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public void setSerial(String serial) {
        this.serial = serial;
    }



}
