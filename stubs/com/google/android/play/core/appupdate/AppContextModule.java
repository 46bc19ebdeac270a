/*
 * Stand-in for Play Core's application-context module of the app-update component.
 */
package com.google.android.play.core.appupdate;

import android.content.Context;

public final class AppContextModule {
    public final Context context;

    /** The char is a marker of the generated module and carries nothing. */
    public AppContextModule(Context context, char unused) {
        this.context = context;
    }
}
