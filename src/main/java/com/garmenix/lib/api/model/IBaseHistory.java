package com.garmenix.lib.api.model;

/**
 * What the history and favourites lists need from a saved live channel, movie or series.
 */
public interface IBaseHistory {
    String getCategoryId();

    /** The stream id, or the series id for a series. */
    int getId();

    String getName();

    String getPoster();

    /** "LIVE", "VOD" or "SERIES". */
    String getType();
}
