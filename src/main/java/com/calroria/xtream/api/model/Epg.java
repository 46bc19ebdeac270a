package com.calroria.xtream.api.model;

import android.util.Base64;

import com.google.gson.annotations.SerializedName;

import iptv.library.ServerConfig;

import java.io.Serializable;
import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * One programme of a channel's guide, as get_short_epg and get_simple_data_table list it under
 * "epg_listings". The panel gives the title in base64, the times as Unix
 * timestamps and as "yyyy-MM-dd HH:mm:ss" text in its own time zone.
 */
public class Epg implements Serializable {
    @SerializedName("title")
    private String title;

    @SerializedName("start")
    private String start;

    @SerializedName("end")
    private String end;

    @SerializedName("start_timestamp")
    private String startTimestamp;

    @SerializedName("stop_timestamp")
    private String stopTimestamp;

    /** 1 for the programme on air when the panel answered (get_simple_data_table only). */
    @SerializedName("now_playing")
    private Integer nowPlaying;

    /** 1 when the programme can be played back from the archive (get_simple_data_table only). */
    @SerializedName("has_archive")
    private Integer hasArchive;

    /** Time zone of the start/end text; UTC until set. */
    private String timeZone;

    public void setTimeZone(String timeZone) {
        this.timeZone = timeZone;
    }

    public String getTitle() {
        return decode(title);
    }

    public Integer getHasArchive() {
        return hasArchive;
    }

    public Date getStartDate() {
        return date(startTimestamp, start);
    }

    private Date getEndDate() {
        return date(stopTimestamp, end);
    }

    /** Start time as HH:mm on the device clock. */
    public String getFormattedStart() {
        return clock(getStartDate());
    }

    /** End time as HH:mm on the device clock. */
    public String getFormattedEnd() {
        return clock(getEndDate());
    }

    /** On air now; without usable times, what the panel said when it answered. */
    public boolean isNowPlaying() {
        Date startDate = getStartDate();
        Date endDate = getEndDate();
        if (startDate == null || endDate == null) {
            return nowPlaying != null && nowPlaying == 1;
        }
        long now = System.currentTimeMillis();
        return now >= startDate.getTime() && now < endDate.getTime();
    }

    /** How much of the programme has been on air, 0 to 100. */
    public double getProgressPercentage() {
        Date startDate = getStartDate();
        Date endDate = getEndDate();
        if (startDate == null || endDate == null || endDate.getTime() <= startDate.getTime()) {
            return 0;
        }
        double done = (System.currentTimeMillis() - startDate.getTime()) * 100.0 / (endDate.getTime() - startDate.getTime());
        return Math.max(0, Math.min(100, done));
    }

    /**
     * The panel's catch-up URL of this programme on the given channel:
     * {url}/timeshift/{user}/{pass}/{minutes}/{yyyy-MM-dd:HH-mm}/{streamId}.ts, the start written
     * in the panel's time zone.
     */
    public String getCatchupUrl(ServerConfig server, String streamId) {
        Date startDate = getStartDate();
        Date endDate = getEndDate();
        long minutes = (endDate.getTime() - startDate.getTime()) / 60000L;
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd:HH-mm", Locale.US);
        format.setTimeZone(server.zone());
        return server.streamUrl("timeshift", minutes + "/" + format.format(startDate) + "/" + streamId + ".ts");
    }

    private Date date(String timestamp, String text) {
        try {
            return new Date(Long.parseLong(timestamp.trim()) * 1000L);
        } catch (Exception notTimestamp) {
            if (text == null) {
                return null;
            }
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
            format.setTimeZone(TimeZone.getTimeZone(timeZone == null || timeZone.isEmpty() ? "UTC" : timeZone));
            try {
                return format.parse(text);
            } catch (ParseException e) {
                return null;
            }
        }
    }

    private static String clock(Date date) {
        return date == null ? "" : new SimpleDateFormat("HH:mm", Locale.US).format(date);
    }

    /** Base64 text of the panel; text that is not base64 is returned as it is. */
    private static String decode(String value) {
        if (value == null) {
            return "";
        }
        try {
            return new String(Base64.decode(value, Base64.DEFAULT), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return value;
        }
    }
}
