/*
 * Stand-in for Play Core's AppUpdateManager.
 */
package com.google.android.play.core.appupdate;

import android.content.Context;

/**
 * Holds the service, context and package name.
 */
public final class AppUpdateManager {
    public final AppUpdateService service;
    public final Context context;
    public final String packageName;

    public AppUpdateManager(AppUpdateService service, Context context) {
        this.service = service;
        this.context = context;
        this.packageName = context.getPackageName();
    }
}
