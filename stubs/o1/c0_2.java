/*
 * Stand-in for the video engine (media3): SubtitleConfiguration.Builder for a side-loaded subtitle.
 */
package o1;

import android.net.Uri;

public final class c0_2 {
    public final Uri uri;
    /** Mime type. */
    public String a;
    /** Selection flags. */
    public int b;
    /** Role flags. */
    public int c;
    /** Language. */
    public String e;
    /** Label. */
    public String f;

    public c0_2(Uri uri) {
        this.uri = uri;
    }
}
