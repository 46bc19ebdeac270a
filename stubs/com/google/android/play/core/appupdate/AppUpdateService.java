/*
 * Stand-in for Play Core's app-update service client. Real Play Core connects to the Play Store's
 * update service only when the Play Store is installed; there is no app store here, so connector
 * is always null and every update-info request fails with InstallException(-9).
 */
package com.google.android.play.core.appupdate;

import com.google.android.play.core.common.PlayLogger;

public final class AppUpdateService {
    public static final PlayLogger logger = new PlayLogger("AppUpdateService");

    public final ServiceConnector connector = null;
}
