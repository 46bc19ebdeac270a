/*
 * Stand-in for Play Core's review-info request as posted to the service connection. It runs only
 * with a connection to the Play Store, which the stand-in never has (ReviewService.connector is
 * null); without the store it fails with code -1 (PLAY_STORE_NOT_FOUND).
 */
package com.google.android.play.core.review;

import com.google.android.gms.common.api.Status;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class ReviewInfoRequest implements Runnable {
    private final TaskCompletionSource source;

    public ReviewInfoRequest(ReviewService service, TaskCompletionSource source, TaskCompletionSource sameSource) {
        this.source = source;
    }

    @Override
    public void run() {
        source.task.setException(new ApiException(new Status(-1, "Review Error(-1)", null, null)));
    }
}
