/*
 * Stores one live channel as a history or favorite entry, and turns it back into a playable
 * LiveStream for a given server. The live-stream routes of EndUserApi send and receive this type
 * as JSON. The IBaseHistory overrides expose it through shared id, name, poster, category and type
 * accessors.
 */
package com.garmenix.lib.api.model;

import com.calroria.xtream.api.model.LiveStream;

import com.google.gson.annotations.SerializedName;

import iptv.library.ServerConfig;

public class LiveStreamHistory implements IBaseHistory {


    @SerializedName("category_id")
    private String categoryId;

    @SerializedName("epg_channel_id")
    private String epgChannelId;

    /**
     * Primitive ints here and for stream_id and tv_archive, so a key missing from the JSON leaves
     * 0 rather than null.
     */
    @SerializedName("is_adult")
    private int isAdult;

    @SerializedName("name")
    private String name;

    @SerializedName("stream_icon")
    private String streamIcon;

    @SerializedName("stream_id")
    private int streamId;

    @SerializedName("tv_archive")
    private int tvArchive;

    /**
     * Copies each field through its getter, so a null category reaches the LiveStream as an empty
     * string. buildUrls is then called with the server's configuration after every field is set.
     * The entry itself is not changed, and each call returns a new LiveStream.
     */
    public static LiveStream buildStream(LiveStreamHistory liveStreamHistory, ServerConfig serverConfig) {
        LiveStream liveStream = new LiveStream();
        liveStream.setStreamId(liveStreamHistory.getStreamId());
        liveStream.setCategoryId(liveStreamHistory.getCategoryId());
        liveStream.setName(liveStreamHistory.getName());
        liveStream.setStreamIcon(liveStreamHistory.getStreamIcon());
        liveStream.setEpgChannelId(liveStreamHistory.getEpgChannelId());
        liveStream.setTvArchive(liveStreamHistory.getTvArchive());
        liveStream.setIsAdult(liveStreamHistory.getIsAdult());
        liveStream.buildUrls(serverConfig);
        return liveStream;
    }

    @Override
    public String getCategoryId() {
        return categoryId == null ? "" : categoryId;
    }

    public String getEpgChannelId() {
        return epgChannelId;
    }

    /**
     * The stream id doubles as the shared history id.
     */
    @Override
    public int getId() {
        return streamId;
    }

    public int getIsAdult() {
        return isAdult;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public String getPoster() {
        return streamIcon;
    }

    public String getStreamIcon() {
        return streamIcon;
    }

    public int getStreamId() {
        return streamId;
    }

    public int getTvArchive() {
        return tvArchive;
    }

    /**
     * The fixed tag "LIVE" for every instance of this class.
     */
    @Override
    public String getType() {
        return "LIVE";
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public void setEpgChannelId(String epgChannelId) {
        this.epgChannelId = epgChannelId;
    }

    public void setIsAdult(int isAdult) {
        this.isAdult = isAdult;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setStreamIcon(String streamIcon) {
        this.streamIcon = streamIcon;
    }

    public void setStreamId(int streamId) {
        this.streamId = streamId;
    }

    /**
     * Takes an Integer but stores an int, so passing null throws NullPointerException on unboxing.
     */
    public void setTvArchive(Integer tvArchive) {
        this.tvArchive = tvArchive;
    }
}
