/*
 * Stand-in for the video engine (media3): MediaMetadata (title, artwork URI).
 */
package androidx.media3.common;

import android.net.Uri;

public final class MediaMetadata {
    public final CharSequence title;
    public final Uri artworkUri;

    public MediaMetadata(Builder builder) {
        this.title = builder.title;
        this.artworkUri = builder.artworkUri;
    }

    /** Title and artwork URI. */
    public static final class Builder {
        public CharSequence title;
        public Uri artworkUri;
    }
}
