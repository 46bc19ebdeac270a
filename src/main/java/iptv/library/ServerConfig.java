package iptv.library;

import java.io.Serializable;
import java.net.URI;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

/**
 * The selected Xtream playlist: the end-user server it belongs to, the panel's base URL and the
 * account on it. It travels in intents (Serializable) and is stored as JSON in the preferences
 * (Gson), so its state is plain public fields.
 */
public class ServerConfig implements Serializable {
    /** Id of the playlist on the end-user API (the {serverId} of its history and favourites). */
    public String id;
    public String name;
    /** Base URL of the Xtream panel, e.g. "http://host:8080". */
    public String serverUrl;
    public String username;
    public String password;
    /** The panel's time zone (server_info.timezone), e.g. "Europe/London". */
    public String timeZone;
    /** Expiry as the panel gives it (user_info.exp_date): Unix seconds, or null for none. */
    public String expDate;
    /** Stream formats the account may use (user_info.allowed_output_formats), e.g. "m3u8", "ts". */
    public List<String> allowedOutputFormats;

    public ServerConfig(String id, String name, String serverUrl, String username, String password, String timeZone, String expDate) {
        this.id = id;
        this.name = name;
        this.serverUrl = serverUrl;
        this.username = username;
        this.password = password;
        this.timeZone = timeZone;
        this.expDate = expDate;
    }

    /**
     * The expiry date as yyyy-MM-dd in the panel's time zone, "Unlimited" when the panel gives
     * none, or the raw value when it is not a Unix time.
     */
    public String getExpiration() {
        if (expDate == null || expDate.trim().isEmpty() || expDate.equals("null")) {
            return "Unlimited";
        }
        try {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
            format.setTimeZone(zone());
            return format.format(new Date(Long.parseLong(expDate.trim()) * 1000L));
        } catch (NumberFormatException e) {
            return expDate;
        }
    }

    /** The panel's time zone; UTC when it is unset. */
    public TimeZone zone() {
        return timeZone == null || timeZone.trim().isEmpty() ? TimeZone.getTimeZone("UTC") : TimeZone.getTimeZone(timeZone.trim());
    }

    /** serverUrl without a trailing slash, so paths can be appended with "/". */
    public String baseUrl() {
        String url = serverUrl == null ? "" : serverUrl.trim();
        while (url.endsWith("/")) {
            url = url.substring(0, url.length() - 1);
        }
        return url;
    }

    /** Builds {serverUrl}/{kind}/{username}/{password}/{file}, the panel's stream path form. */
    public String streamUrl(String kind, String file) {
        return baseUrl() + "/" + kind + "/" + username + "/" + password + "/" + file;
    }

    /** A panel address: an http or https URL with a host. */
    public static boolean isValidDomain(String domain) {
        return isValidUrl(domain);
    }

    /** A panel address plus a non-blank username and password. */
    public static boolean isValid(String domain, String username, String password) {
        return isValidDomain(domain) && username != null && !username.trim().isEmpty()
                && password != null && !password.trim().isEmpty();
    }

    /** An http or https URL with a host, e.g. "http://host:8080" or "http://host/get.php?...". */
    public static boolean isValidUrl(String url) {
        if (url == null || url.trim().isEmpty()) {
            return false;
        }
        try {
            URI uri = new URI(url.trim());
            String scheme = uri.getScheme();
            return ("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme))
                    && uri.getHost() != null && !uri.getHost().isEmpty();
        } catch (Exception e) {
            return false;
        }
    }
}
