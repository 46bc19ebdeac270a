package com.garmenix.lib.api.model;

import com.google.gson.annotations.SerializedName;

/**
 * A playlist saved on the end-user API: an Xtream panel address and account, with the expiry
 * date the panel reported.
 */
public class Server {
    @SerializedName("id")
    private Integer id;

    @SerializedName("name")
    private String name;

    /** Base URL of the panel. */
    @SerializedName("domain")
    private String domain;

    @SerializedName("username")
    private String username;

    @SerializedName("password")
    private String password;

    /** ISO-8601, e.g. "2030-01-01T00:00:00Z"; null when unknown or unlimited. */
    @SerializedName("expiryDate")
    private String expiryDate;

    public Server(String name, String domain, String username, String password) {
        this.name = name;
        this.domain = domain;
        this.username = username;
        this.password = password;
    }

    public Integer getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getDomain() {
        return domain;
    }

    public String getUsername() {
        return username;
    }

    public String getPassword() {
        return password;
    }

    public String getExpiryDate() {
        return expiryDate;
    }

    public void setExpiryDate(String expiryDate) {
        this.expiryDate = expiryDate;
    }
}
