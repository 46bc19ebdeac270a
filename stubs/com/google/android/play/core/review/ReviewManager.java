/*
 * Stand-in for Play Core's ReviewManager (the review client behind it).
 */
package com.google.android.play.core.review;

import android.app.Activity;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class ReviewManager {
    public final ReviewService service;

    public ReviewManager(ReviewService service) {
        this.service = service;
    }

    /**
     * Shows the review flow for reviewInfo. Review info only comes from the Play Store, which the
     * stand-in never reaches, and there is no review screen to show: the task completes at once.
     */
    public Task launchReviewFlow(Activity activity, Object reviewInfo) {
        return Tasks.forResult(null);
    }
}
