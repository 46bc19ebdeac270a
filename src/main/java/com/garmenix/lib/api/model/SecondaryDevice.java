package com.garmenix.lib.api.model;

import j9.b_2;

/**
 * Plain holder for mail, platform and serial. Every field stays null until its setter runs.
 */
public class SecondaryDevice {

    @b_2("mail")
    private String mail;

    @b_2("platform")
    private String platform;

    @b_2("serial")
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
