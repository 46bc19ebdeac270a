/*
 * Stand-in for the video engine (media3): MediaMetadata.
 */
package o1;

import android.net.Uri;

public final class h0_2 {
    public final CharSequence title;
    public final Uri artworkUri;

    public h0_2(g0_2 builder) {
        this.title = builder.a;
        this.artworkUri = builder.m;
    }
}
