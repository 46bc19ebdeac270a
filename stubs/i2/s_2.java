/*
 * Stand-in for the video engine (media3): DefaultMediaSourceFactory: c(item) makes the item's source.
 */
package i2;

import androidx.media3.common.MediaItem;

public final class s_2 {
    private final u1.a_2 dataSourceFactory;

    public s_2(u1.a_2 dataSourceFactory, q2.l_2 extractorsFactory) {
        this.dataSourceFactory = dataSourceFactory;
    }

    public a_2 c(MediaItem mediaItem) {
        a_2 source = new a_2();
        source.mediaItem = mediaItem;
        source.dataSource = dataSourceFactory;
        return source;
    }
}
