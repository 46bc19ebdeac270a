/*
 * Stand-in for com.google.android.gms.common.api.ApiException: a failure carrying a Status.
 */
package errors;

import com.google.android.gms.common.api.Status;

public class PlayException extends Exception {
    public final Status status;

    public PlayException(Status status) {
        super(status.statusCode + ": " + (status.statusMessage == null ? "" : status.statusMessage));
        this.status = status;
    }
}
