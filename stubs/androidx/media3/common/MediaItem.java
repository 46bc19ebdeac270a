/*
 * Stand-in for the video engine (media3): MediaItem: the item the player is given; localConfiguration
 * holds its URI and mime type. Its nested configurations are the media3 ones, with their builders.
 */
package androidx.media3.common;

import android.net.Uri;

import com.google.common.collect.ImmutableList;

import java.util.List;

public final class MediaItem {
    public final String mediaId;
    public final LocalConfiguration localConfiguration;
    public final LiveConfiguration liveConfiguration;
    public final MediaMetadata mediaMetadata;

    public MediaItem(String mediaId, ClippingProperties clipping, LocalConfiguration localConfiguration, LiveConfiguration liveConfiguration, MediaMetadata mediaMetadata,
            RequestMetadata requestMetadata) {
        this.mediaId = mediaId;
        this.localConfiguration = localConfiguration;
        this.liveConfiguration = liveConfiguration;
        this.mediaMetadata = mediaMetadata;
    }

    /** The item's request metadata; EMPTY is the empty value. */
    public static final class RequestMetadata {
        public static final RequestMetadata EMPTY = new RequestMetadata();
    }

    /** Target, min and max live offsets in ms. */
    public static final class LiveConfiguration {
        public final long targetOffsetMs;
        public final long minOffsetMs;
        public final long maxOffsetMs;

        public LiveConfiguration(Builder builder) {
            this.targetOffsetMs = builder.targetOffsetMs;
            this.minOffsetMs = builder.minOffsetMs;
            this.maxOffsetMs = builder.maxOffsetMs;
        }

        /** A builder holding these values. */
        public Builder buildUpon() {
            Builder builder = new Builder();
            builder.targetOffsetMs = targetOffsetMs;
            builder.minOffsetMs = minOffsetMs;
            builder.maxOffsetMs = maxOffsetMs;
            return builder;
        }

        /** Target, min and max offsets in ms. */
        public static final class Builder {
            public long targetOffsetMs;
            public long minOffsetMs;
            public long maxOffsetMs;
        }
    }

    /** The item's URI and mime type. */
    public static final class LocalConfiguration {
        public final Uri uri;
        public final String mimeType;

        public LocalConfiguration(Uri uri, String mimeType, DrmConfiguration drmConfiguration, Object adsConfiguration, List streamKeys,
                String customCacheKey, ImmutableList subtitleConfigurations, long imageDurationMs) {
            this.uri = uri;
            this.mimeType = mimeType;
        }
    }

    /** The stand-in clips nothing. */
    public static class ClippingConfiguration {
        /** The stand-in clips nothing. */
        public static final class Builder {
        }
    }

    /** The stand-in clips nothing. */
    public static final class ClippingProperties extends ClippingConfiguration {
        public ClippingProperties(ClippingConfiguration.Builder builder) {
        }
    }

    /** One side-loaded subtitle of a media item; the engine stand-in reports it as a text track. */
    public static final class SubtitleConfiguration {
        public final Uri uri;
        public final String mimeType;
        public final String language;
        public final String label;
        public final int selectionFlags;
        public final int roleFlags;

        public SubtitleConfiguration(Builder builder) {
            this.uri = builder.uri;
            this.mimeType = builder.mimeType;
            this.language = builder.language;
            this.label = builder.label;
            this.selectionFlags = builder.selectionFlags;
            this.roleFlags = builder.roleFlags;
        }

        /** Builds the configuration of a side-loaded subtitle. */
        public static final class Builder {
            public final Uri uri;
            public String mimeType;
            public int selectionFlags;
            public int roleFlags;
            public String language;
            public String label;

            public Builder(Uri uri) {
                this.uri = uri;
            }
        }
    }

    /** The stand-in decrypts nothing. */
    public static final class DrmConfiguration {
        public DrmConfiguration(Builder builder) {
        }

        /** Scheme UUID and licence URI; the stand-in decrypts nothing. */
        public static final class Builder {
            public Object scheme;
            public Object licenseUri;
        }
    }
}
