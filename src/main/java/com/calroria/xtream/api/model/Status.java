package com.calroria.xtream.api.model;

import com.google.gson.annotations.SerializedName;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

/**
 * The panel's answer to a login (player_api.php with only username and password): the account
 * (user_info) and the server (server_info).
 */
public class Status {
    @SerializedName("user_info")
    private UserInfo userInfo;

    @SerializedName("server_info")
    private ServerInfo serverInfo;

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public ServerInfo getServerInfo() {
        return serverInfo;
    }

    /** The account on the panel. */
    public static class UserInfo {
        /** "Active", "Expired", "Banned" or "Disabled". */
        @SerializedName("status")
        private String status;

        /** Expiry in Unix seconds; null when the account never expires. */
        @SerializedName("exp_date")
        private String expDate;

        @SerializedName("allowed_output_formats")
        private List<String> allowedOutputFormats;

        public String getExpDate() {
            return expDate;
        }

        public List<String> getAllowedOutputFormats() {
            return allowedOutputFormats;
        }

        /** Expired when the panel says so, or when the expiry time has passed. */
        public boolean isExpired() {
            if ("Expired".equalsIgnoreCase(status)) {
                return true;
            }
            Long seconds = expSeconds();
            return seconds != null && seconds * 1000L < System.currentTimeMillis();
        }

        /** The expiry as ISO-8601 UTC ("2030-01-01T00:00:00Z"), or null when there is none. */
        public String getIsoExpDate() {
            Long seconds = expSeconds();
            if (seconds == null) {
                return null;
            }
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US);
            format.setTimeZone(TimeZone.getTimeZone("UTC"));
            return format.format(new Date(seconds * 1000L));
        }

        private Long expSeconds() {
            try {
                return Long.parseLong(expDate.trim());
            } catch (Exception e) {
                return null;
            }
        }
    }

    /** The panel server. */
    public static class ServerInfo {
        /** The panel's time zone, e.g. "Europe/London". */
        @SerializedName("timezone")
        private String timezone;

        public String getTimezone() {
            return timezone;
        }
    }
}
