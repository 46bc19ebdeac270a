/*
 * Stand-in for the Google Play services task listener entries (completion and success listeners
 * with their executor). An entry runs its listener at most once; a cancelled entry (the activity
 * it was tied to has stopped) runs nothing.
 */
package com.google.android.gms.tasks;


import java.util.concurrent.Executor;

public final class ListenerEntry {
    private final Executor executor;
    private final Object lock = new Object();
    private Object listener;

    /** listener is an OnCompleteListener or a SuccessListener. */
    public ListenerEntry(Executor executor, Object listener) {
        if (!(listener instanceof OnCompleteListener) && !(listener instanceof OnSuccessListener)) {
            throw new IllegalArgumentException("Not a task listener: " + listener);
        }
        this.executor = executor;
        this.listener = listener;
    }

    /** Drops the listener, so it is never run. */
    public void cancel() {
        synchronized (lock) {
            listener = null;
        }
    }

    /** Runs the listener on the executor for the completed task. */
    void dispatch(final Task task) {
        synchronized (lock) {
            if (listener == null) {
                return;
            }
        }
        executor.execute(() -> {
            Object target;
            synchronized (lock) {
                target = listener;
                listener = null;
            }
            if (target instanceof OnCompleteListener) {
                ((OnCompleteListener) target).onComplete(task);
            } else if (target instanceof OnSuccessListener && task.isSuccessful()) {
                ((OnSuccessListener) target).onSuccess(task.getResult());
            }
        });
    }
}
