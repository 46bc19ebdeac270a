/*
 * Holds the "info" block of a VOD info response, which Gson fills by matching each JSON key in a
 * @SerializedName annotation to its field. Most getters return the stored value unchanged, null
 * included, but the getters for cast, duration, genre, plot and rating substitute a default when
 * the field is null. getFormattedDuration reads the same duration string and turns its hour and
 * minute parts into a short label, falling back to "0h 0m" on empty or unparsable input.
 */
package com.calroria.xtream.api.model.vodinfo;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Info {

    @SerializedName("actors")
    private String actors;
    @SerializedName("age")
    private String age;
    /**
     * Declared as Object, so Gson fills it with whatever generic structure the JSON holds (map,
     * list, string or number), and callers must check the type before use.
     */
    @SerializedName("audio")
    private Object audio;
    /**
     * A JSON array of strings; stays null when the key is absent.
     */
    @SerializedName("backdrop_path")
    private List<String> backdropPath;
    @SerializedName("bitrate")
    private String bitrate;
    @SerializedName("cast")
    private String cast;
    @SerializedName("country")
    private String country;
    @SerializedName("cover_big")
    private String coverBig;
    @SerializedName("description")
    private String description;
    @SerializedName("director")
    private String director;
    @SerializedName("duration")
    private String duration;
    /**
     * Kept as a String like the other numeric-looking values, so callers parse it themselves.
     */
    @SerializedName("duration_secs")
    private String durationSecs;
    @SerializedName("genre")
    private String genre;
    @SerializedName("movie_image")
    private String movieImage;
    @SerializedName("name")
    private String name;
    @SerializedName("o_name")
    private String oName;
    @SerializedName("plot")
    private String plot;
    @SerializedName("rating")
    private String rating;
    @SerializedName("releasedate")
    private String releasedate;
    @SerializedName("runtime")
    private String runtime;
    @SerializedName("status")
    private String status;
    @SerializedName("tmdb_id")
    private String tmdbId;
    @SerializedName("video")
    private Object video;
    @SerializedName("youtube_trailer")
    private String youtubeTrailer;

    public String getActors() {
        return actors;
    }

    public String getAge() {
        return age;
    }

    public Object getAudio() {
        return audio;
    }

    public List<String> getBackdropPath() {
        return backdropPath;
    }

    public String getBitrate() {
        return bitrate;
    }

    /**
     * Returns "" for a missing cast so callers can use the string without a null check.
     */
    public String getCast() {
        return cast == null ? "" : cast;
    }

    public String getCountry() {
        return country;
    }

    public String getCoverBig() {
        return coverBig;
    }

    public String getDescription() {
        return description;
    }

    public String getDirector() {
        return director;
    }

    /**
     * The empty-string default only affects callers; getFormattedDuration reads the raw field and
     * does its own null check.
     */
    public String getDuration() {
        return duration == null ? "" : duration;
    }

    public String getDurationSecs() {
        return durationSecs;
    }

    /**
     * Expects an "H:M" prefix such as "01:45:00", which yields "1h 45m"; any part after the
     * minutes is ignored.
     */
    public String getFormattedDuration() {
        // Null, empty or whitespace-only input takes the fallback label before any parsing.
        if (duration == null || duration.trim().isEmpty()) {
            return "0h 0m";
        }
        try {
            // Input without a colon leaves a one-element array, so reading the minutes throws and
            // the catch returns the fallback.
            String[] durationInfo = duration.split(":");
            // Leading zeros parse normally, so "01" gives 1, while text such as "1h" throws
            // NumberFormatException and reaches the catch.
            int hour = Integer.parseInt(durationInfo[0]);
            int min = Integer.parseInt(durationInfo[1]);

            StringBuilder builder = new StringBuilder();

            // Zero parts are left out: "00:30:00" gives "30m" and "02:00:00" gives "2h" after the
            // trim. When both parts are zero the builder stays empty and the result is "".
            if (hour > 0) {
                builder.append(hour).append("h ");
            }

            if (min > 0) {
                builder.append(min).append("m");
            }

            // The trim drops the space left after "h" when no minutes follow.
            return builder.toString().trim();

        } catch (Exception e) {
            // Catches both the index error from a missing minutes part and number-format errors.
            return "0h 0m";
        }
    }

    public String getGenre() {
        return genre == null ? "" : genre;
    }

    public String getMovieImage() {
        return movieImage;
    }

    public String getName() {
        return name;
    }

    public String getPlot() {
        return plot == null ? "" : plot;
    }

    /**
     * A missing rating reads as "0", which keeps a numeric-looking string for callers.
     */
    public String getRating() {
        return rating == null ? "0" : rating;
    }

    public String getReleasedate() {
        return releasedate;
    }

    public String getRuntime() {
        return runtime;
    }

    public String getStatus() {
        return status;
    }

    public String getTmdbId() {
        return tmdbId;
    }

    public Object getVideo() {
        return video;
    }

    public String getYoutubeTrailer() {
        return youtubeTrailer;
    }

    /**
     * Returns the raw value of the "o_name" key with no default.
     */
    public String getoName() {
        return oName;
    }

    public void setActors(String actors) {
        this.actors = actors;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public void setAudio(Object audio) {
        this.audio = audio;
    }

    public void setBackdropPath(List<String> backdropPath) {
        this.backdropPath = backdropPath;
    }

    public void setBitrate(String bitrate) {
        this.bitrate = bitrate;
    }

    public void setCast(String cast) {
        this.cast = cast;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setCoverBig(String coverBig) {
        this.coverBig = coverBig;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDirector(String director) {
        this.director = director;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public void setDurationSecs(String durationSecs) {
        this.durationSecs = durationSecs;
    }

    public void setGenre(String genre) {
        this.genre = genre;
    }

    public void setMovieImage(String movieImage) {
        this.movieImage = movieImage;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPlot(String plot) {
        this.plot = plot;
    }

    public void setRating(String rating) {
        this.rating = rating;
    }

    public void setReleasedate(String releasedate) {
        this.releasedate = releasedate;
    }

    public void setRuntime(String runtime) {
        this.runtime = runtime;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTmdbId(String tmdbId) {
        this.tmdbId = tmdbId;
    }

    public void setVideo(Object video) {
        this.video = video;
    }

    public void setYoutubeTrailer(String youtubeTrailer) {
        this.youtubeTrailer = youtubeTrailer;
    }

    public void setoName(String oName) {
        this.oName = oName;
    }
}
