/*
 * Carries a saved series through the history and favourites lists via IBaseHistory: getId and
 * getSeriesId both return the series id, and getType is fixed at "SERIES". Gson fills the fields
 * from series_id, name, category_id, cover and episodes. buildStream turns an entry back into a
 * Series row with its id, category, name and cover, and leaves the episode progress behind.
 */
package com.garmenix.lib.api.model;

import com.calroria.xtream.api.model.Series;
import com.google.gson.annotations.SerializedName;

import java.util.Collection;

/**
 * History and favourites entry for a series, with the progress of each watched episode.
 */
public class SeriesHistory implements IBaseHistory {
    @SerializedName("series_id")
    private int seriesId;

    @SerializedName("name")
    private String name;

    @SerializedName("category_id")
    private String categoryId;

    @SerializedName("cover")
    private String cover;

    /**
     * Typed as a Collection, so any list or set can be stored; it stays null when the JSON has no
     * episodes key.
     */
    @SerializedName("episodes")
    private Collection<EpisodeHistory> episodes;

    /** The series as a Series row for the lists. */
    public static Series buildStream(SeriesHistory history) {
        // Only these four fields are carried over; the row's other fields keep their defaults.
        Series series = new Series();
        series.setSeriesId(history.getSeriesId());
        series.setCategoryId(history.getCategoryId());
        series.setName(history.getName());
        series.setCover(history.getCover());
        return series;
    }

    @Override
    public int getId() {
        return seriesId;
    }

    @Override
    public String getPoster() {
        return cover;
    }

    @Override
    public String getType() {
        return "SERIES";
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

    public Collection<EpisodeHistory> getEpisodes() {
        return episodes;
    }

    public void setEpisodes(Collection<EpisodeHistory> episodes) {
        this.episodes = episodes;
    }
}
