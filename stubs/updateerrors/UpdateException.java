/*
 * Stand-in for com.google.android.play.core.install.InstallException: an app-update failure with
 * its InstallErrorCode (-9: the API is not available on this device). Also named
 * e7.UpdateException in the code; its callers use this name.
 */
package updateerrors;

import com.google.android.gms.common.api.Status;

import java.util.Locale;

import errors.PlayException;

public final class UpdateException extends PlayException {
    public UpdateException(int errorCode) {
        super(new Status(errorCode, String.format(Locale.US, "Install Error(%d)", errorCode), null, null));
    }
}
