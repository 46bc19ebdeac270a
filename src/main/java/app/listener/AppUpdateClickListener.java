package app.listener;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import app.dispatch.DispatchTask;

import com.evroza.app.activity.AppUpdateActivity;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class AppUpdateClickListener implements View.OnClickListener {
    public final int type;
    public final AppUpdateActivity activity;

    public AppUpdateClickListener(AppUpdateActivity appUpdateActivity, int i) {
        this.type = i;
        this.activity = appUpdateActivity;
    }

    @Override
    public final void onClick(View v) {
        AppUpdateActivity appUpdateActivity = this.activity;
        // Type 0 starts the update work; every other type closes the screen.
        switch (this.type) {
            case 0:
                // 8 is View.GONE and 0 is View.VISIBLE, so the buttons give way to updateLayout
                // before the work begins.
                appUpdateActivity.buttonsLayout.setVisibility(8);
                appUpdateActivity.updateLayout.setVisibility(0);
                // Each click makes a new single-thread executor that runs DispatchTask off the
                // main thread and ends its thread once the task is done. The main-looper handler
                // lets it post back to the UI thread.
                ExecutorService newSingleThreadExecutor = Executors.newSingleThreadExecutor();
                Handler handler = new Handler(Looper.getMainLooper());
                newSingleThreadExecutor.execute(new DispatchTask(appUpdateActivity, 16, handler));
                newSingleThreadExecutor.shutdown();
                return;
            default:
                int i2 = AppUpdateActivity.requestCode;
                appUpdateActivity.finish();
                return;
        }
    }
}
