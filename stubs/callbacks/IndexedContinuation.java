/*
 * Stand-in for the Firebase Remote Config continuations that drop a step's result (23: after the
 * defaults are stored; 24: after the fetch): the next task completes with null.
 */
package callbacks;

import tasks.PendingTask;
import tasks.SuccessContinuation;
import taskutil.TaskUtils;

public final class IndexedContinuation implements SuccessContinuation {
    public IndexedContinuation(int kind) {
    }

    @Override
    public PendingTask then(Object unused) {
        return TaskUtils.completed(null);
    }
}
