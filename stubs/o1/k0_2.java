/*
 * Stand-in for the video engine (media3): MimeTypes.
 */
package o1;

import java.util.Locale;

public final class k0_2 {
    /** Normalizes a mime type (trimmed, lower case); null stays null. */
    public static String n(String mimeType) {
        return mimeType == null ? null : mimeType.trim().toLowerCase(Locale.ROOT);
    }
}
