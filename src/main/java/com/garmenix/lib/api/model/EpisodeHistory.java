/*
 * Records how far one episode of a season has been watched, with positions in seconds. Getters
 * turn a missing value into 0, while the fields and Gson keep null.
 */
package com.garmenix.lib.api.model;

import com.google.gson.annotations.SerializedName;

public class EpisodeHistory {
    @SerializedName("episodeNumber")
    private Integer episodeNumber;

    @SerializedName("episodeTotalSeconds")
    private Long episodeTotalSeconds;

    @SerializedName("episodeWatchedSeconds")
    private Long episodeWatchedSeconds;

    @SerializedName("seasonNumber")
    private Integer seasonNumber;

    /**
     * Kept because declaring the four-argument constructor removes Java's implicit no-argument
     * one.
     */
    public EpisodeHistory() {
    }

    /**
     * Null reads as 0, so a caller cannot tell a missing episode number from episode 0.
     */
    public Integer getEpisodeNumber() {
        return episodeNumber == null ? 0 : episodeNumber;
    }

    public Long getEpisodeTotalSeconds() {
        return episodeTotalSeconds == null ? 0L : episodeTotalSeconds;
    }

    public Long getEpisodeWatchedSeconds() {
        return episodeWatchedSeconds == null ? 0L : episodeWatchedSeconds;
    }

    public Integer getSeasonNumber() {
        return seasonNumber == null ? 0 : seasonNumber;
    }

    public void setEpisodeNumber(Integer episodeNumber) {
        this.episodeNumber = episodeNumber;
    }

    public void setEpisodeTotalSeconds(Long episodeTotalSeconds) {
        this.episodeTotalSeconds = episodeTotalSeconds;
    }

    public void setEpisodeWatchedSeconds(Long episodeWatchedSeconds) {
        this.episodeWatchedSeconds = episodeWatchedSeconds;
    }

    public void setSeasonNumber(Integer seasonNumber) {
        this.seasonNumber = seasonNumber;
    }

    /**
     * Arguments run season, episode, watched, total, which is not the field order. For example,
     * new EpisodeHistory(2, 5, 600L, 2400L) records season 2, episode 5, with 600 of 2400 seconds
     * watched.
     */
    public EpisodeHistory(Integer seasonNumber, Integer episodeNumber, Long episodeWatchedSeconds, Long episodeTotalSeconds) {
        this.seasonNumber = seasonNumber;
        this.episodeNumber = episodeNumber;
        this.episodeWatchedSeconds = episodeWatchedSeconds;
        this.episodeTotalSeconds = episodeTotalSeconds;
    }
}
