/*
 * Stand-in for Play Core's holder of the process's app-update component.
 */
package com.google.android.play.core.appupdate;

public final class AppUpdateComponentHolder {
    public static AppUpdateComponent component;

    private AppUpdateComponentHolder() {
    }
}
