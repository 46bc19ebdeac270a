/*
 * Stand-in for the video engine (media3): MediaItem.LocalConfiguration: the item's URI and mime type.
 */
package o1;

import android.net.Uri;

import java.util.List;

import com.google.common.collect.ImmutableList;

public final class z_2 {
    public final Uri uri;
    public final String mimeType;

    public z_2(Uri uri, String mimeType, x_2 drmConfiguration, Object adsConfiguration, List streamKeys,
            String customCacheKey, ImmutableList subtitleConfigurations, long imageDurationMs) {
        this.uri = uri;
        this.mimeType = mimeType;
    }
}
