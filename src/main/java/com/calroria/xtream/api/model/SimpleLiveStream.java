package com.calroria.xtream.api.model;

import com.google.gson.annotations.SerializedName;

import iptv.library.ServerConfig;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A live channel as get_live_streams lists it (and as the local store keeps it). Its stream URLs
 * are not part of the reply: buildUrls makes them from the selected server.
 */
public class SimpleLiveStream implements IBaseStream, Serializable {
    @SerializedName("stream_id")
    private int streamId;

    @SerializedName("name")
    private String name;

    @SerializedName("category_id")
    private String categoryId;

    @SerializedName("stream_icon")
    private String streamIcon;

    @SerializedName("epg_channel_id")
    private String epgChannelId;

    /** 1 when the panel keeps an archive (catch-up) of the channel. */
    @SerializedName("tv_archive")
    private int tvArchive;

    @SerializedName("is_adult")
    private int isAdult;

    private String categoryName;

    /** Playable URLs, one per allowed output format, tried in order. */
    private List<String> urls;

    public SimpleLiveStream() {
    }

    /** Copies every field of the other stream, its URLs included. */
    public SimpleLiveStream(SimpleLiveStream other) {
        this.streamId = other.streamId;
        this.name = other.name;
        this.categoryId = other.categoryId;
        this.streamIcon = other.streamIcon;
        this.epgChannelId = other.epgChannelId;
        this.tvArchive = other.tvArchive;
        this.isAdult = other.isAdult;
        this.categoryName = other.categoryName;
        this.urls = other.urls == null ? null : new ArrayList<>(other.urls);
    }

    /**
     * Sets the URLs to {url}/live/{user}/{pass}/{id}.{ext} for each of the server's allowed output
     * formats that is played over HTTP ("m3u8", "ts"), in the server's order; "ts" then "m3u8"
     * when the server lists none.
     */
    public void buildUrls(ServerConfig server) {
        List<String> formats = server.allowedOutputFormats;
        List<String> built = new ArrayList<>();
        if (formats != null) {
            for (String format : formats) {
                if ("m3u8".equals(format) || "ts".equals(format)) {
                    built.add(server.streamUrl("live", streamId + "." + format));
                }
            }
        }
        if (built.isEmpty()) {
            built.add(server.streamUrl("live", streamId + ".ts"));
            built.add(server.streamUrl("live", streamId + ".m3u8"));
        }
        this.urls = built;
    }

    public List<String> getUrls() {
        return urls;
    }

    /** True when the panel keeps an archive of the channel, so its past programmes can play. */
    public boolean hasCatchup() {
        return tvArchive > 0;
    }

    @Override
    public int getId() {
        return streamId;
    }

    @Override
    public String getType() {
        return "LIVE";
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

    public String getEpgChannelId() {
        return epgChannelId;
    }

    public void setEpgChannelId(String epgChannelId) {
        this.epgChannelId = epgChannelId;
    }

    public int getTvArchive() {
        return tvArchive;
    }

    public void setTvArchive(int tvArchive) {
        this.tvArchive = tvArchive;
    }

    public int getIsAdult() {
        return isAdult;
    }

    public void setIsAdult(int isAdult) {
        this.isAdult = isAdult;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }
}
