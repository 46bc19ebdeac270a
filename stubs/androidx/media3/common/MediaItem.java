/*
 * Stand-in for the video engine (media3): MediaItem: the item the player is given; localConfiguration holds its URI and mime type.
 */
package androidx.media3.common;


import android.net.Uri;
import java.util.List;
import com.google.common.collect.ImmutableList;
public final class MediaItem {
    public final String mediaId;
    public final MediaItem.LocalConfiguration localConfiguration;
    public final MediaItem.LiveConfiguration liveConfiguration;
    public final MediaMetadata mediaMetadata;

    public MediaItem(String mediaId, MediaItem.ClippingProperties clipping, MediaItem.LocalConfiguration localConfiguration, MediaItem.LiveConfiguration liveConfiguration, MediaMetadata mediaMetadata,
            MediaItem.RequestMetadata requestMetadata) {
        this.mediaId = mediaId;
        this.localConfiguration = localConfiguration;
        this.liveConfiguration = liveConfiguration;
        this.mediaMetadata = mediaMetadata;
    }

    public static final class RequestMetadata {
        public static final MediaItem.RequestMetadata EMPTY = new MediaItem.RequestMetadata();
    }

    public static final class LiveConfiguration {
        public final long targetOffsetMs;
        public final long minOffsetMs;
        public final long maxOffsetMs;

        public LiveConfiguration(MediaItem.LiveConfiguration.Builder builder) {
            this.targetOffsetMs = builder.targetOffsetMs;
            this.minOffsetMs = builder.minOffsetMs;
            this.maxOffsetMs = builder.maxOffsetMs;
        }

        /** A builder holding these values. */
        public MediaItem.LiveConfiguration.Builder buildUpon() {
            MediaItem.LiveConfiguration.Builder builder = new MediaItem.LiveConfiguration.Builder();
            builder.targetOffsetMs = targetOffsetMs;
            builder.minOffsetMs = minOffsetMs;
            builder.maxOffsetMs = maxOffsetMs;
            return builder;
        }

        public static final class Builder {
            public long targetOffsetMs;
            public long minOffsetMs;
            public long maxOffsetMs;
        }
    }

    public static final class LocalConfiguration {
        public final Uri uri;
        public final String mimeType;

        public LocalConfiguration(Uri uri, String mimeType, MediaItem.DrmConfiguration drmConfiguration, Object adsConfiguration, List streamKeys,
                String customCacheKey, ImmutableList subtitleConfigurations, long imageDurationMs) {
            this.uri = uri;
            this.mimeType = mimeType;
        }
    }

    public static final class ClippingProperties extends MediaItem.ClippingConfiguration {
        public ClippingProperties(MediaItem.ClippingConfiguration.Builder builder) {
        }
    }

    public static final class SubtitleConfiguration {
        public final Uri uri;
        public final String mimeType;
        public final String language;
        public final String label;
        public final int selectionFlags;
        public final int roleFlags;

        public SubtitleConfiguration(MediaItem.SubtitleConfiguration.Builder builder) {
            this.uri = builder.uri;
            this.mimeType = builder.mimeType;
            this.language = builder.language;
            this.label = builder.label;
            this.selectionFlags = builder.selectionFlags;
            this.roleFlags = builder.roleFlags;
        }

        public static final class Builder {
            public final Uri uri;
            /** Mime type. */
            public String mimeType;
            /** Selection flags. */
            public int selectionFlags;
            /** Role flags. */
            public int roleFlags;
            /** Language. */
            public String language;
            /** Label. */
            public String label;

            public Builder(Uri uri) {
                this.uri = uri;
            }
        }
    }

    public static final class DrmConfiguration {
        public DrmConfiguration(MediaItem.DrmConfiguration.Builder builder) {
        }

        public static final class Builder {
            public Object scheme;
            public Object licenseUri;
        }
    }

    public static class ClippingConfiguration {

        public static final class Builder {
        }
    }
}
