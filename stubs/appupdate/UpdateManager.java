/*
 * Stand-in for Play Core's AppUpdateManager. Also named c7.AppUpdateManager in the code; its
 * callers use this name.
 */
package appupdate;

import android.content.Context;

public final class UpdateManager {
    public final UpdateService service;
    public final Context context;
    public final String packageName;

    public UpdateManager(UpdateService service, Context context) {
        this.service = service;
        this.context = context;
        this.packageName = context.getPackageName();
    }
}
