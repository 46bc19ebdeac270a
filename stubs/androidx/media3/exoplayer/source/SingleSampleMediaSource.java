/*
 * Stand-in for the video engine (media3): SingleSampleMediaSource: one side-loaded subtitle.
 */
package androidx.media3.exoplayer.source;

import androidx.media3.common.MediaItem;
import androidx.media3.datasource.okhttp.OkHttpDataSource;
import androidx.media3.extractor.text.DefaultSubtitleParserFactory;

/**
 * Only records the subtitle and factory; loads nothing.
 */
public final class SingleSampleMediaSource extends MediaSource {
    public SingleSampleMediaSource(MediaItem.SubtitleConfiguration subtitle, OkHttpDataSource.Factory dataSourceFactory, DefaultSubtitleParserFactory parserFactory) {
        this.dataSourceFactory = dataSourceFactory;
        this.subtitles.add(subtitle);
    }
}
