package com.calroria.xtream.api.model;

import com.google.gson.annotations.SerializedName;

import iptv.library.ServerConfig;

import java.io.Serializable;

/**
 * A movie as get_vod_streams lists it (and as the local store keeps it). buildUrl makes its
 * stream URL from the selected server and the container extension.
 */
public class SimpleVodStream implements IBaseStream, Serializable {
    @SerializedName("stream_id")
    private int streamId;

    @SerializedName("name")
    private String name;

    @SerializedName("category_id")
    private String categoryId;

    @SerializedName("stream_icon")
    private String streamIcon;

    @SerializedName("rating")
    private String rating;

    @SerializedName("is_adult")
    private int isAdult;

    /** File type of the movie on the panel, e.g. "mp4" or "mkv". */
    @SerializedName("container_extension")
    private String containerExtension;

    private String categoryName;

    private String url;

    public SimpleVodStream() {
    }

    /** Copies every field of the other movie, its URL included. */
    public SimpleVodStream(SimpleVodStream other) {
        this.streamId = other.streamId;
        this.name = other.name;
        this.categoryId = other.categoryId;
        this.streamIcon = other.streamIcon;
        this.rating = other.rating;
        this.isAdult = other.isAdult;
        this.containerExtension = other.containerExtension;
        this.categoryName = other.categoryName;
        this.url = other.url;
    }

    /**
     * Sets the URL to {url}/movie/{user}/{pass}/{id}.{ext}. Without a known container extension
     * (history entries carry none) "mp4" is used.
     */
    public void buildUrl(ServerConfig server) {
        String extension = containerExtension == null || containerExtension.trim().isEmpty() ? "mp4" : containerExtension.trim();
        this.url = server.streamUrl("movie", streamId + "." + extension);
    }

    public String getUrl() {
        return url;
    }

    @Override
    public int getId() {
        return streamId;
    }

    @Override
    public String getType() {
        return "VOD";
    }

    @Override
    public String getPoster() {
        return streamIcon;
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

    public String getRating() {
        return rating;
    }

    public int getIsAdult() {
        return isAdult;
    }

    public void setIsAdult(int isAdult) {
        this.isAdult = isAdult;
    }

    public void setContainerExtension(String containerExtension) {
        this.containerExtension = containerExtension;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }
}
