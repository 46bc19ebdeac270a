/*
 * Stand-in for the video engine (media3): MediaItem: the item the player is given; localConfiguration holds its URI and mime type.
 */
package o1;

public final class e0_2 {
    public final String mediaId;
    public final z_2 localConfiguration;
    public final y_2 liveConfiguration;
    public final h0_2 mediaMetadata;

    public e0_2(String mediaId, w_2 clipping, z_2 localConfiguration, y_2 liveConfiguration, h0_2 mediaMetadata,
            a0_2 requestMetadata) {
        this.mediaId = mediaId;
        this.localConfiguration = localConfiguration;
        this.liveConfiguration = liveConfiguration;
        this.mediaMetadata = mediaMetadata;
    }
}
