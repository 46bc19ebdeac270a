package com.calroria.xtream.api.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A category as get_live_categories, get_vod_categories and get_series_categories list it, with
 * the content type ("live", "vod" or "series") it is stored under.
 */
public class BaseCategory implements Serializable {
    @SerializedName("category_id")
    private String categoryId;

    @SerializedName("category_name")
    private String categoryName;

    /** Number of streams in the category, where a list gives it. */
    @SerializedName("stream_count")
    private int streamCount;

    private String type;

    public String getCategoryId() {
        return categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public int getStreamCount() {
        return streamCount;
    }

    public void setType(String type) {
        this.type = type;
    }
}
