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

    public AppUpdateClickListener(AppUpdateActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        AppUpdateActivity appUpdateActivity = this.activity;
        // Type 0 starts the update work; every other type closes the screen.
        switch (this.type) {
            case 0:
                // The buttons give way to updateLayout before the work begins.
                appUpdateActivity.buttonsLayout.setVisibility(View.GONE);
                appUpdateActivity.updateLayout.setVisibility(View.VISIBLE);
                // Each click makes a new single-thread executor that runs DispatchTask off the
                // main thread and ends its thread once the task is done. The main-looper handler
                // lets it post back to the UI thread.
                ExecutorService executor = Executors.newSingleThreadExecutor();
                Handler handler = new Handler(Looper.getMainLooper());
                executor.execute(new DispatchTask(appUpdateActivity, 16, handler));
                executor.shutdown();
                return;
            default:
                appUpdateActivity.finish();
                return;
        }
    }
}
