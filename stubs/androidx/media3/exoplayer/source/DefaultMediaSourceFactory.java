/*
 * Stand-in for the video engine (media3): DefaultMediaSourceFactory: createMediaSource(item) makes the item's source.
 */
package androidx.media3.exoplayer.source;

import androidx.media3.common.MediaItem;
import androidx.media3.datasource.okhttp.OkHttpDataSource;
import androidx.media3.extractor.DefaultExtractorsFactory;

/**
 * Ignores the extractors factory; unlike media3, createMediaSource only records the item and
 * factory.
 */
public final class DefaultMediaSourceFactory {
    private final OkHttpDataSource.Factory dataSourceFactory;

    public DefaultMediaSourceFactory(OkHttpDataSource.Factory dataSourceFactory, DefaultExtractorsFactory extractorsFactory) {
        this.dataSourceFactory = dataSourceFactory;
    }

    public MediaSource createMediaSource(MediaItem mediaItem) {
        MediaSource source = new MediaSource();
        source.mediaItem = mediaItem;
        source.dataSourceFactory = dataSourceFactory;
        return source;
    }
}
