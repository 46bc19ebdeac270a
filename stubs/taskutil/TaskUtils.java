/*
 * Stand-in for com.google.android.gms.tasks.Tasks: tasks made from a callable, a result or a
 * failure.
 */
package taskutil;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;

import tasks.PendingTask;

public final class TaskUtils {
    private TaskUtils() {
    }

    /** Runs callable on executor; the task completes with its result or its exception. */
    public static PendingTask callOn(Executor executor, final Callable callable) {
        final PendingTask task = new PendingTask();
        executor.execute(() -> {
            try {
                task.setResult(callable.call());
            } catch (Exception e) {
                task.setException(e);
            }
        });
        return task;
    }

    public static PendingTask completed(Object result) {
        PendingTask task = new PendingTask();
        task.setResult(result);
        return task;
    }

    public static PendingTask forError(Exception exception) {
        PendingTask task = new PendingTask();
        task.setException(exception);
        return task;
    }
}
