/*
 * Stand-in for the video engine (media3 ExoPlayer): ExoPlaybackException.
 */
package w1;

import java.util.concurrent.TimeoutException;

import androidx.media3.common.PlaybackException;

public final class p_2 extends PlaybackException {
    /** A timeout (code 1003) of the given operation. */
    public p_2(int timeoutOperation) {
        super("Player timed out", new TimeoutException("operation " + timeoutOperation), 1003);
    }

    public p_2(int errorCode, Throwable cause) {
        super(cause.getMessage(), cause, errorCode);
    }
}
