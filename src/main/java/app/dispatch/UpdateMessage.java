package app.dispatch;

import android.app.Activity;
import android.view.View;
import android.widget.Toast;

import com.evroza.app.App;
import com.evroza.app.SplashActivity;
import com.evroza.app.activity.AppUpdateActivity;

/**
 * Work posted to the main thread; kind picks what the target is and what runs.
 * 14: the language was picked on the splash screen (target SplashActivity): the update check runs.
 * 15: the update download failed (target AppUpdateActivity): the user is told, and the update
 * and remind-later buttons come back.
 * 22: the payment service reported a payment (target a BaseSocketActivity): the app starts again,
 * so the splash screen fetches the new subscription.
 */
public final class UpdateMessage implements Runnable {
    public final int kind;
    public final Object target;

    public UpdateMessage(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        switch (kind) {
            case 14:
                SplashActivity.checkForAppUpdate((SplashActivity) target);
                return;
            case 15: {
                AppUpdateActivity activity = (AppUpdateActivity) target;
                Toast.makeText(activity, "Download failed. Please try again.", Toast.LENGTH_LONG).show();
                activity.updateLayout.setVisibility(View.GONE);
                activity.buttonsLayout.setVisibility(View.VISIBLE);
                return;
            }
            default: {
                Activity activity = (Activity) target;
                Toast.makeText(activity, "Payment received", Toast.LENGTH_LONG).show();
                activity.finishAffinity();
                App.instance.restart();
            }
        }
    }
}
