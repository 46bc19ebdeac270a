/*
 * Stand-in for the video engine's playback parameters (media3 PlaybackParameters).
 */
package androidx.media3.common;

public final class PlaybackParameters {
    public final float speed;

    public PlaybackParameters(float speed) {
        this.speed = speed;
    }
}
