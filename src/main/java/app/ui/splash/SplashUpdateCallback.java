/*
 * Handles two splash-screen events: completion of the update-availability task and an activity
 * result. On task completion it may launch the update confirmation flow, then asks the activity to
 * send device info on every path. On an activity result it either continues past the subscription
 * check or schedules a delayed UpdateMessage, depending on kind.
 */
package app.ui.splash;

import app.dispatch.UpdateMessage;

import android.app.PendingIntent;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Task;

import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.UpdateFlowResultReceiver;

import com.google.android.play.core.common.PlayCoreDialogWrapperActivity;
import com.evroza.app.App;
import com.evroza.app.SplashActivity;
import com.evroza.app.activity.subscription.SubscriptionExpiredActivity;
import com.garmenix.lib.api.model.response.LoginResponse;

import androidx.activity.result.ActivityResultCallback;

import com.google.android.play.core.install.InstallException;
import androidx.activity.result.ActivityResult;

/**
 * Serves both the update-check task and the activity result. kind only matters in onActivityResult.
 */
public final class SplashUpdateCallback implements ActivityResultCallback, OnCompleteListener {

    public final int kind;
    public final SplashActivity activity;

    public SplashUpdateCallback(SplashActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void onComplete(Task task) {
        int requestCode = SplashActivity.requestCode;
        SplashActivity activity = this.activity;

        // A failed check still moves startup on by sending device info.
        if (!task.isSuccessful()) {
            Exception exception = task.getException();
            activity.sendDeviceInfo();
            return;
        }

        AppUpdateInfo appUpdateInfo = (AppUpdateInfo)task.getResult();
        int updateAvailability = appUpdateInfo.updateAvailability;
        PendingIntent pendingIntent = appUpdateInfo.pendingIntent;
        // Only availability 2 starts the flow; any other value goes straight to sending device
        // info.
        if (updateAvailability == 2) {
            AppUpdateManager manager = activity.appUpdateManager;
            // Both option bits are set here, so the else branch is the one taken.
            byte setFlags = (byte)(1 | 2);

            if (setFlags != 3) {
                StringBuilder builder = new StringBuilder();
                if ((setFlags & 1) == 0) {
                    builder.append(" appUpdateType");
                }

                if ((setFlags & 2) == 0) {
                    builder.append(" allowAssetPackDeletion");
                }

                throw new IllegalStateException("Missing required properties:".concat(builder.toString()));
            } else {
                // An update intent is never launched twice. An already-started intent yields an
                // InstallException with code -4 on a new task, and a missing pending intent yields
                // code -6 instead.
                if (appUpdateInfo.updateIntentStarted) {
                    InstallException updateException = new InstallException(-4);
                    new Task().setException(updateException);
                } else if ((pendingIntent != null ? pendingIntent : null) != null) {
                    // The flag is set before launching, so a later completion on the same info
                    // takes the -4 branch instead of starting a second flow.
                    appUpdateInfo.updateIntentStarted = true;

                    // The pending intent travels as the confirmation_intent extra to
                    // PlayCoreDialogWrapperActivity. A result receiver built from the manager's
                    // package name and a new TaskCompletionSource travels with it.
                    Intent intent = new Intent(activity, PlayCoreDialogWrapperActivity.class);
                    intent.putExtra("confirmation_intent", pendingIntent == null ? null : pendingIntent);
                    TaskCompletionSource resultHolder = new TaskCompletionSource();
                    intent.putExtra("result_receiver", new UpdateFlowResultReceiver(manager.packageName, resultHolder, 0));
                    activity.startActivity(intent);
                } else {
                    InstallException updateException = new InstallException(-6);
                    new Task().setException(updateException);
                }
            }
        }
        activity.sendDeviceInfo();
    }


    @Override
    public void onActivityResult(Object result) {
        int kind = this.kind;
        SplashActivity activity = this.activity;
        ActivityResult activityResult = (ActivityResult)result;
        int requestCode = SplashActivity.requestCode;
        switch (kind) {
            case 0:
                // Back from the update screen: the subscription check that the device callback
                // left for after the update.
                LoginResponse login = App.instance.loginResponse;
                // Needs a non-null loginResponse. Startup continues only with a non-blank package
                // id and an unexpired login. A package id of only spaces, or an expired login,
                // opens SubscriptionExpiredActivity and closes the splash.
                if (login.getPackageId() != null && !login.getPackageId().trim().isEmpty() && !login.getExpired()) {
                    activity.openNextScreen();
                } else {
                    activity.startActivity(new Intent(activity, SubscriptionExpiredActivity.class));
                    activity.finish();
                }
                return;
            default:
                // Any other kind posts UpdateMessage 14 for the activity to the main thread after
                // a one-second delay.
                new Handler(Looper.getMainLooper()).postDelayed(new UpdateMessage(14, activity), 1000L);
                return;
        }

    }

}
