package app.dispatch;

import com.evroza.app.activity.AppUpdateActivity;

/**
 * Shows the update download's progress (kind 2, the only one): the bar and "n%".
 */
public final class ProgressUpdate implements Runnable {
    public final AppUpdateActivity activity;
    public final int progress;
    public final int kind;

    public ProgressUpdate(AppUpdateActivity activity, int progress, int kind) {
        this.activity = activity;
        this.progress = progress;
        this.kind = kind;
    }

    @Override
    public void run() {
        activity.progressBar.setProgress(progress);
        activity.progressText.setText(progress + "%");
    }
}
