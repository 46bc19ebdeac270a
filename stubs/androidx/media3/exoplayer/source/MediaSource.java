/*
 * Stand-in for the video engine (media3): MediaSource: the item (mediaItem), where it loads from (dataSourceFactory) and its side-loaded subtitles.
 */
package androidx.media3.exoplayer.source;

import androidx.media3.common.MediaItem;
import androidx.media3.datasource.okhttp.OkHttpDataSource;

import java.util.ArrayList;

public class MediaSource {
    public MediaItem mediaItem;
    public OkHttpDataSource.Factory dataSourceFactory;
    public final ArrayList<MediaItem.SubtitleConfiguration> subtitles = new ArrayList<>();
}
