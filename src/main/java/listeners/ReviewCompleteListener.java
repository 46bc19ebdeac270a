package listeners;

import com.google.android.gms.tasks.OnCompleteListener;

import com.evroza.app.activity.GeneralVodActivity;

import com.google.android.gms.tasks.Task;

import com.google.android.play.core.review.ReviewManager;

/**
 * Completion of the in-app review request (kind 4, the only one). With review info the review
 * flow is launched over the screen; a failed request (there is no Play Store) changes nothing and
 * the screen goes on.
 */
public final class ReviewCompleteListener implements OnCompleteListener {
    public final GeneralVodActivity activity;
    public final int kind;
    public final ReviewManager reviewManager;

    public ReviewCompleteListener(GeneralVodActivity activity, int kind, ReviewManager reviewManager) {
        this.activity = activity;
        this.kind = kind;
        this.reviewManager = reviewManager;
    }

    @Override
    public void onComplete(Task task) {
        if (task.isSuccessful()) {
            reviewManager.launchReviewFlow(activity, task.getResult());
        }
    }
}
