package com.garmenix.lib.api.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One result of the subtitle search: its file name, language and the link of its gzip file.
 */
public class Subtitle implements Serializable {
    @SerializedName("SubFileName")
    private String subFileName;

    @SerializedName("LanguageName")
    private String languageName;

    @SerializedName("SubDownloadLink")
    private String subDownloadLink;

    public String getSubFileName() {
        return subFileName;
    }

    public String getLanguageName() {
        return languageName;
    }

    public String getSubDownloadLink() {
        return subDownloadLink;
    }
}
