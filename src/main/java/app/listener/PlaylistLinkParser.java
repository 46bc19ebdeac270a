/*
 * Splits a panel link into at most three strings. The scheme plus authority comes first. The user
 * name and password follow, taken from the query when both are there and otherwise from the first
 * two path segments.
 */
package app.listener;

import java.io.UnsupportedEncodingException;
import java.net.URI;
import java.net.URLDecoder;
import java.util.ArrayList;

/**
 * The app's playlist-link parser. A panel link such as
 * http://host:8080/get.php?username=U&password=P&type=m3u or http://host:8080/U/P splits into
 * the server address, the user name and the password. Parts it cannot find are left off the end.
 */
public final class PlaylistLinkParser {

    private PlaylistLinkParser() {
    }

    public static String[] parse(String link) {
        // A link that is not a valid URI makes URI.create throw IllegalArgumentException.
        URI uri = URI.create(link.trim());
        ArrayList<String> parts = new ArrayList<>();
        parts.add(uri.getScheme() + "://" + uri.getRawAuthority());
        String user = queryValue(uri.getRawQuery(), "username");
        String password = queryValue(uri.getRawQuery(), "password");
        // A query that has only one of the two names is ignored, and the path decides both.
        if (user == null || password == null) {
            String path = uri.getPath() == null ? "" : uri.getPath();
            ArrayList<String> segments = new ArrayList<>();
            for (String segment : path.split("/")) {
                if (!segment.isEmpty()) {
                    segments.add(segment);
                }
            }
            user = segments.size() > 0 ? segments.get(0) : null;
            password = segments.size() > 1 ? segments.get(1) : null;
        }
        // A password without a user is never added, so the result has one, two or three elements.
        if (user != null) {
            parts.add(user);
            if (password != null) {
                parts.add(password);
            }
        }
        return parts.toArray(new String[0]);
    }

    private static String queryValue(String query, String name) {
        if (query == null) {
            return null;
        }
        for (String pair : query.split("&")) {
            int equals = pair.indexOf('=');
            // Pairs with no name before '=' are skipped, and the first matching pair wins.
            if (equals > 0 && pair.substring(0, equals).equals(name)) {
                try {
                    return URLDecoder.decode(pair.substring(equals + 1), "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    return pair.substring(equals + 1);
                }
            }
        }
        return null;
    }
}
