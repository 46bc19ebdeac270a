package iptv.library;

import android.content.Context;
import android.content.Intent;

import com.evroza.app.SplashActivity;

/**
 * The delayed step of BaseApplication.scheduleRestart (mode 7): starts the app over at the
 * splash screen in a fresh task.
 */
public final class AppRestartAction implements Runnable {
    public final int mode;
    public final Context context;

    public AppRestartAction(int mode, Context context) {
        this.mode = mode;
        this.context = context;
    }

    @Override
    public void run() {
        Intent intent = new Intent(context, SplashActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }
}
