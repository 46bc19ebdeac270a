package com.calroria.xtream.api.model;

/**
 * What the lists, favourites and history need from a live channel, a movie or a series.
 */
public interface IBaseStream {
    /** The stream id, or the series id for a series. */
    int getId();

    String getName();

    /** "LIVE", "VOD" or "SERIES", the stream type the end-user API uses. */
    String getType();

    String getCategoryId();

    /** The image to show: the stream icon, or the cover of a series. */
    String getPoster();
}
