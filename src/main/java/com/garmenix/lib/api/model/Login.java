/*
 * Gson-mapped body holding a login name, a password, a device serial and client flags, with a
 * clone for copying an instance before edits.
 */
package com.garmenix.lib.api.model;

import com.google.gson.annotations.SerializedName;

public class Login extends BaseModel implements Cloneable {

    @SerializedName("login")
    private String login;

    @SerializedName("password")
    private String password;

    @SerializedName("serial")
    private String serial;

    /**
     * This and softwareVersion are boxed, so they stay null when unset and their getters can
     * return null.
     */
    @SerializedName("fromPlayStore")
    private Boolean fromPlayStore;

    @SerializedName("softwareVersion")
    private Integer softwareVersion;

    public Boolean getFromPlayStore() {
        return fromPlayStore;
    }

    public String getLogin() {
        return login;
    }

    public String getPassword() {
        return password;
    }

    public String getSerial() {
        return serial;
    }

    public Integer getSoftwareVersion() {
        return softwareVersion;
    }

    public void setFromPlayStore(Boolean fromPlayStore) {
        this.fromPlayStore = fromPlayStore;
    }

    public void setLogin(String login) {
        this.login = login;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setSerial(String serial) {
        this.serial = serial;
    }

    public void setSoftwareVersion(Integer softwareVersion) {
        this.softwareVersion = softwareVersion;
    }

    /**
     * Copies through super.clone(). The catch returns a new Login with every field null, so a
     * failed copy loses the login and password.
     */
    @Override
    public Login clone() {
        try {
            return (Login) super.clone();
        } catch (CloneNotSupportedException exception) {
            return new Login();
        }
    }
}
