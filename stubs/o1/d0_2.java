/*
 * Stand-in for the video engine (media3): SubtitleConfiguration: one side-loaded subtitle of a media item; the engine stand-in reports it as a text track.
 */
package o1;

import android.net.Uri;

public final class d0_2 {
    public final Uri uri;
    public final String mimeType;
    public final String language;
    public final String label;
    public final int selectionFlags;
    public final int roleFlags;

    public d0_2(c0_2 builder) {
        this.uri = builder.uri;
        this.mimeType = builder.a;
        this.language = builder.e;
        this.label = builder.f;
        this.selectionFlags = builder.b;
        this.roleFlags = builder.c;
    }
}
