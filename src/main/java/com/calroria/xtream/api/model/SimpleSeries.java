/*
 * Holds one series row that Gson fills from the panel's JSON (series_id, name, category_id, cover,
 * rating) and presents it through IBaseStream: getId gives the series id, getPoster the cover and
 * getType the fixed "SERIES". The category name is not among those keys and is set afterwards; the
 * copy constructor carries it along with every other field.
 */
package com.calroria.xtream.api.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A series as get_series lists it (and as the local store keeps it). Its episodes come from
 * get_series_info (seriesInfo.SeriesInfo).
 */
public class SimpleSeries implements IBaseStream, Serializable {
    @SerializedName("series_id")
    private int seriesId;

    @SerializedName("name")
    private String name;

    @SerializedName("category_id")
    private String categoryId;

    @SerializedName("cover")
    private String cover;

    @SerializedName("rating")
    private String rating;

    /**
     * Has no SerializedName; setCategoryName fills it after loading, since the mapped row holds
     * only category_id.
     */
    private String categoryName;

    public SimpleSeries() {
    }

    /** Copies every field of the other series. */
    public SimpleSeries(SimpleSeries other) {
        // A shallow copy: the strings are shared, which does no harm because Java strings cannot
        // change.
        this.seriesId = other.seriesId;
        this.name = other.name;
        this.categoryId = other.categoryId;
        this.cover = other.cover;
        this.rating = other.rating;
        this.categoryName = other.categoryName;
    }

    @Override
    public int getId() {
        // Returns the same field as getSeriesId, so setSeriesId changes both.
        return seriesId;
    }

    @Override
    public String getType() {
        return "SERIES";
    }

    @Override
    public String getPoster() {
        return cover;
    }

    public int getSeriesId() {
        return seriesId;
    }

    public void setSeriesId(int seriesId) {
        this.seriesId = seriesId;
    }

    @Override
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getRating() {
        return rating;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }
}
