/*
 * Stand-in for com.google.android.play.core.appupdate.AppUpdateInfo. The stand-in never reports
 * update info, so none is made.
 */
package com.google.android.play.core.appupdate;

import android.app.PendingIntent;

public final class AppUpdateInfo {
    public int updateAvailability;
    public PendingIntent pendingIntent;
    public boolean updateIntentStarted;
}
