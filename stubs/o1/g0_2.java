/*
 * Stand-in for the video engine (media3): MediaMetadata.Builder (a title, m artwork URI).
 */
package o1;

import android.net.Uri;

public final class g0_2 {
    public CharSequence a;
    public Uri m;
}
