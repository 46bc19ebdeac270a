/*
 * Stand-in for the video engine (media3): MimeTypes.
 */
package androidx.media3.common;

import java.util.Locale;

public final class MimeTypes {
    /** Normalizes a mime type (trimmed, lower case); null stays null. */
    public static String normalizeMimeType(String mimeType) {
        return mimeType == null ? null : mimeType.trim().toLowerCase(Locale.ROOT);
    }
}
