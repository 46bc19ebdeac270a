/*
 * Stand-in for com.google.android.gms.tasks.Tasks: tasks made from a callable, a result or a
 * failure.
 */
package com.google.android.gms.tasks;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;


public final class Tasks {
    private Tasks() {
    }

    /** Runs callable on executor; the task completes with its result or its exception. */
    public static Task call(Executor executor, final Callable callable) {
        final Task task = new Task();
        executor.execute(() -> {
            try {
                task.setResult(callable.call());
            } catch (Exception e) {
                task.setException(e);
            }
        });
        return task;
    }

    public static Task forResult(Object result) {
        Task task = new Task();
        task.setResult(result);
        return task;
    }

    public static Task forException(Exception exception) {
        Task task = new Task();
        task.setException(exception);
        return task;
    }
}
