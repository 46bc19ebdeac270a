package runnables;

import com.evroza.app.SplashActivity;

/**
 * Work posted to the main thread (kind 21, the only one): the splash screen, whose language was
 * already set, runs the update check.
 */
public final class UpdateCheckRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public UpdateCheckRunnable(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        SplashActivity.checkForAppUpdate((SplashActivity) target);
    }
}
