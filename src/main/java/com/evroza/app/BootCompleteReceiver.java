/*
 * Opens the splash screen after boot, only on Android 9 or lower and only when the stored
 * start-on-boot flag (default false) is on.
 */
package com.evroza.app;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

public class BootCompleteReceiver extends BroadcastReceiver {
    @Override
    public final void onReceive(Context context, Intent intent) {
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P && App.instance.getSettings().prefs.getBoolean("KEY_START_ON_BOOT", false) && Intent.ACTION_BOOT_COMPLETED.equals(intent.getAction())) {
            Intent splashIntent = new Intent(context, SplashActivity.class);
            // A receiver context has no task of its own, so the new-task flag is required.
            splashIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(splashIntent);
        }
    }
}
