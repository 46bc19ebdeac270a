/*
 * Stand-in for the video engine (media3): MergingMediaSource: plays the sources together (the first item, with every subtitle).
 */
package i2;

public final class p0_2 extends a_2 {
    public p0_2(a_2... sources) {
        for (a_2 source : sources) {
            if (mediaItem == null && source.mediaItem != null) {
                mediaItem = source.mediaItem;
                dataSource = source.dataSource;
            }
            subtitles.addAll(source.subtitles);
        }
    }
}
