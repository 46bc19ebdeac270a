package com.calroria.xtream.api.model.vodinfo;

import j9.b_2;

public class VodInfo {
    @b_2("info")
    private Info info;
    @b_2("movie_data")
    private MovieData movieData;

    /**
     * Never returns null. A missing value gives a fresh, unstored Info, so setters called on it
     * are lost.
     */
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
