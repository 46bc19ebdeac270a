/*
 * Stand-in for the video engine (media3): MergingMediaSource: plays the sources together (the first item, with every subtitle).
 */
package androidx.media3.exoplayer.source;

public final class MergingMediaSource extends MediaSource {
    public MergingMediaSource(MediaSource... sources) {
        for (MediaSource source : sources) {
            if (mediaItem == null && source.mediaItem != null) {
                mediaItem = source.mediaItem;
                dataSourceFactory = source.dataSourceFactory;
            }
            subtitles.addAll(source.subtitles);
        }
    }
}
