/*
 * Stand-in for com.google.android.play.core.install.InstallException: an app-update failure with
 * its InstallErrorCode (-9: the API is not available on this device).
 */
package com.google.android.play.core.install;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;

import java.util.Locale;

public final class InstallException extends ApiException {
    public InstallException(int errorCode) {
        super(new Status(errorCode, String.format(Locale.US, "Install Error(%d)", errorCode), null, null));
    }
}
