/*
 * Carries a saved movie through the history and favourites lists via IBaseHistory: getId returns
 * the stream id, getPoster the icon and getType the fixed "VOD". Next to the list fields it keeps
 * the watched position and the total length. Dividing watched by total gives the share watched;
 * for example, 1800 of 5400 is one third.
 */
package com.garmenix.lib.api.model;

import com.google.gson.annotations.SerializedName;

/**
 * History and favourites entry for a movie, with how far it was watched. The watched and total
 * values are seconds, as the player reports them.
 */
public class VodStreamHistory implements IBaseHistory {
    @SerializedName("stream_id")
    private int streamId;

    @SerializedName("name")
    private String name;

    @SerializedName("category_id")
    private String categoryId;

    @SerializedName("stream_icon")
    private String streamIcon;

    @SerializedName("is_adult")
    private int isAdult;

    /**
     * The key is kept as it appears in stored JSON while the value is seconds; renaming the key
     * would stop existing entries from loading their position.
     */
    @SerializedName("watchedMilliSeconds")
    private long watchedSeconds;

    /**
     * Stays 0 when the key is absent, so a share computed as watched over total has to handle a
     * zero total.
     */
    @SerializedName("totalMillSeconds")
    private long totalSeconds;

    @Override
    public int getId() {
        return streamId;
    }

    @Override
    public String getPoster() {
        return streamIcon;
    }

    @Override
    public String getType() {
        return "VOD";
    }

    public int getStreamId() {
        return streamId;
    }

    public void setStreamId(int streamId) {
        this.streamId = streamId;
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

    public String getStreamIcon() {
        return streamIcon;
    }

    public void setStreamIcon(String streamIcon) {
        this.streamIcon = streamIcon;
    }

    public int getIsAdult() {
        return isAdult;
    }

    public void setIsAdult(int isAdult) {
        this.isAdult = isAdult;
    }

    public long getWatchedSeconds() {
        return watchedSeconds;
    }

    public void setWatchedSeconds(long watchedSeconds) {
        this.watchedSeconds = watchedSeconds;
    }

    public long getTotalSeconds() {
        return totalSeconds;
    }

    public void setTotalSeconds(long totalSeconds) {
        this.totalSeconds = totalSeconds;
    }
}
