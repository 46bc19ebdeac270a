/*
 * Stand-in for the video engine's playback error (media3 PlaybackException). errorCode uses the
 * media3 codes: 1002 behind live window, 1003 timeout, 2000 I/O, 2001 connection failed, 2004 bad
 * HTTP status.
 */
package androidx.media3.common;

public class PlaybackException extends Exception {
    public final int errorCode;

    public PlaybackException(String message, Throwable cause, int errorCode) {
        super(message, cause);
        this.errorCode = errorCode;
    }
}
