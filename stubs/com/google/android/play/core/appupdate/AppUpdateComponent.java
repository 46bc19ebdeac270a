/*
 * Stand-in for Play Core's app-update component: provides the one AppUpdateManager.
 */
package com.google.android.play.core.appupdate;

import java.util.function.Supplier;


public final class AppUpdateComponent {
    public final Supplier<AppUpdateManager> managerProvider;

    public AppUpdateComponent(AppContextModule holder) {
        AppUpdateManager manager = new AppUpdateManager(new AppUpdateService(), holder.context);
        this.managerProvider = () -> manager;
    }
}
