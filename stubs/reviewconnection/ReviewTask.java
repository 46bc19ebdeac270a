/*
 * Stand-in for Play Core's wrapper that runs a review request on the service connection's handler.
 */
package reviewconnection;

import review.ReviewRequest;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class ReviewTask implements Runnable {
    private final ReviewRequest request;

    public ReviewTask(ReviewConnector connector, TaskCompletionSource source, TaskCompletionSource sameSource, ReviewRequest request) {
        this.request = request;
    }

    @Override
    public void run() {
        request.run();
    }
}
