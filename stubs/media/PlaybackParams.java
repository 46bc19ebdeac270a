/*
 * Stand-in for the video engine's playback parameters (media3 PlaybackParameters).
 */
package media;

public final class PlaybackParams {
    public final float speed;

    public PlaybackParams(float speed) {
        this.speed = speed;
    }
}
