/*
 * Stand-in for Play Core's wrapper that runs a review request on the service connection's handler.
 */
package com.google.android.play.core.review;

import com.google.android.gms.tasks.TaskCompletionSource;

public final class ReviewTask implements Runnable {
    private final ReviewInfoRequest request;

    public ReviewTask(ReviewConnector connector, TaskCompletionSource source, TaskCompletionSource sameSource, ReviewInfoRequest request) {
        this.request = request;
    }

    @Override
    public void run() {
        request.run();
    }
}
