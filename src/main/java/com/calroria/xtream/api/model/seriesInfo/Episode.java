package com.calroria.xtream.api.model.seriesInfo;

import com.google.gson.annotations.SerializedName;

import iptv.library.ServerConfig;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * One episode of a get_series_info reply. Its stream URL is not part of the reply: buildUrls
 * makes it from the selected server.
 */
public class Episode implements Serializable {
    /** The episode's stream id on the panel. */
    @SerializedName("id")
    private String id;

    @SerializedName("episode_num")
    private Integer episodeNum;

    @SerializedName("title")
    private String title;

    @SerializedName("season")
    private int season;

    /** File type of the episode on the panel, e.g. "mkv". */
    @SerializedName("container_extension")
    private String containerExtension;

    /** Details such as "duration" and "plot". */
    @SerializedName("info")
    private HashMap<String, Object> info;

    private List<String> urls;

    /**
     * Sets the URL list to {url}/series/{user}/{pass}/{id}.{ext}; "mp4" when the extension is not
     * known.
     */
    public void buildUrls(ServerConfig server) {
        String extension = containerExtension == null || containerExtension.trim().isEmpty() ? "mp4" : containerExtension.trim();
        List<String> built = new ArrayList<>();
        built.add(server.streamUrl("series", id + "." + extension));
        this.urls = built;
    }

    public String getId() {
        return id;
    }

    public Integer getEpisodeNum() {
        return episodeNum;
    }

    public String getTitle() {
        return title;
    }

    public int getSeason() {
        return season;
    }

    public HashMap<String, Object> getInfo() {
        return info;
    }

    public List<String> getUrls() {
        return urls;
    }
}
