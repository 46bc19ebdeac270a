/*
 * Maps the get_series_info JSON onto a details object and a map from season key to episode list.
 * After parsing, buildUrls must be called with the selected server before episode URLs are read,
 * because Episode.getUrls stays null until then. buildUrls walks each season list and hands every
 * episode to Episode.buildUrls, which joins the episode id with its container extension, or "mp4"
 * when that is missing.
 */
package com.calroria.xtream.api.model.seriesInfo;

import com.google.gson.annotations.SerializedName;

import iptv.library.ServerConfig;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

/**
 * The panel's get_series_info reply: the series details (info) and its episodes keyed by season
 * number ("1", "2", ...).
 */
public class SeriesInfo implements Serializable {
    @SerializedName("info")
    private Info info;

    @SerializedName("episodes")
    private HashMap<String, List<Episode>> episodes;

    public Info getInfo() {
        return info;
    }

    public HashMap<String, List<Episode>> getEpisodes() {
        return episodes;
    }

    /** Builds the stream URLs of every episode for the given server (Episode.buildUrls). */
    public void buildUrls(ServerConfig server) {
        // A reply without an episodes key leaves the map null, and returning here makes the call
        // do nothing then; null season lists are skipped the same way.
        if (episodes == null) {
            return;
        }
        for (List<Episode> season : episodes.values()) {
            if (season != null) {
                for (Episode episode : season) {
                    episode.buildUrls(server);
                }
            }
        }
    }

    /** Details of the series. Every getter gives "" for a value the panel left out. */
    public static class Info implements Serializable {
        @SerializedName("plot")
        private String plot;

        @SerializedName("genre")
        private String genre;

        @SerializedName("cast")
        private String cast;

        @SerializedName("rating")
        private String rating;

        @SerializedName("releaseDate")
        private String releaseDate;

        @SerializedName("youtube_trailer")
        private String youtubeTrailer;

        public String getPlot() {
            return text(plot);
        }

        public String getGenre() {
            return text(genre);
        }

        public String getCast() {
            return text(cast);
        }

        public String getRating() {
            return text(rating);
        }

        public String getReleaseDate() {
            return text(releaseDate);
        }

        public String getYoutubeTrailer() {
            return text(youtubeTrailer);
        }

        /**
         * Only null is replaced; a blank or whitespace value from the panel is passed through
         * unchanged.
         */
        private static String text(String value) {
            return value == null ? "" : value;
        }
    }
}
