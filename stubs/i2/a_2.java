/*
 * Stand-in for the video engine (media3): MediaSource: the item (mediaItem), where it loads from (dataSource) and its side-loaded subtitles.
 */
package i2;

import java.util.ArrayList;

import androidx.media3.common.MediaItem;

public class a_2 {
    public MediaItem mediaItem;
    public u1.a_2 dataSource;
    public final ArrayList<MediaItem.SubtitleConfiguration> subtitles = new ArrayList<>();
}
