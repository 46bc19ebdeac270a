/*
 * Stand-in for the video engine (media3 ExoPlayer): ExoPlaybackException.
 */
package androidx.media3.exoplayer;

import androidx.media3.common.PlaybackException;

import java.util.concurrent.TimeoutException;

public final class ExoPlaybackException extends PlaybackException {
    /** A timeout (ERROR_CODE_TIMEOUT) of the given operation. */
    public ExoPlaybackException(int timeoutOperation) {
        super("Player timed out", new TimeoutException("operation " + timeoutOperation), ERROR_CODE_TIMEOUT);
    }

    public ExoPlaybackException(int errorCode, Throwable cause) {
        super(cause.getMessage(), cause, errorCode);
    }
}
