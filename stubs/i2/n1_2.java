/*
 * Stand-in for the video engine (media3): SingleSampleMediaSource: one side-loaded subtitle.
 */
package i2;

import androidx.media3.common.MediaItem;

public final class n1_2 extends a_2 {
    public n1_2(MediaItem.SubtitleConfiguration subtitle, u1.a_2 dataSourceFactory, y7.b_2 parserFactory) {
        this.dataSource = dataSourceFactory;
        this.subtitles.add(subtitle);
    }
}
