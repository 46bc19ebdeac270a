/*
 * Wraps the top-level response; its getters return a fresh empty Info or MovieData when a block is
 * missing. That object is never stored, so setting values on it changes nothing here.
 */
package com.calroria.xtream.api.model.vodinfo;

import com.google.gson.annotations.SerializedName;

public class VodInfo {
    @SerializedName("info")
    private Info info;
    @SerializedName("movie_data")
    private MovieData movieData;

    public Info getInfo() {
        return info == null ? new Info() : info;
    }

    public MovieData getMovieData() {
        return movieData == null ? new MovieData() : movieData;
    }

    public void setInfo(Info info) {
        this.info = info;
    }

    public void setMovieData(MovieData movieData) {
        this.movieData = movieData;
    }
}
