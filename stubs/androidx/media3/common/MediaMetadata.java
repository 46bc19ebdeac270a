/*
 * Stand-in for the video engine (media3): MediaMetadata.
 */
package androidx.media3.common;

import android.net.Uri;

public final class MediaMetadata {
    public final CharSequence title;
    public final Uri artworkUri;

    public MediaMetadata(MediaMetadata.Builder builder) {
        this.title = builder.title;
        this.artworkUri = builder.artworkUri;
    }

    public static final class Builder {
        public CharSequence title;
        public Uri artworkUri;
    }
}
