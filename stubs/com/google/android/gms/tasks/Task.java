/*
 * Stand-in for the Google Play services Task (com.google.android.gms.tasks.Task and its
 * implementation): a result or an exception that is set once, with listeners and continuations
 * that each run once on the executor they were given, after the task completes.
 */
package com.google.android.gms.tasks;


import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.Executor;

import com.google.firebase.concurrent.FirebaseExecutors;

public class Task {
    /** Entries waiting for completion; flushListeners hands them the task once it is complete. */
    public final Queue<ListenerEntry> listenerQueue = new ConcurrentLinkedQueue<>();

    private final Object lock = new Object();
    private boolean complete;
    private Object result;
    private Exception exception;

    public final boolean isComplete() {
        synchronized (lock) {
            return complete;
        }
    }

    public final boolean isSuccessful() {
        synchronized (lock) {
            return complete && exception == null;
        }
    }

    /** The result; throws IllegalStateException before completion and wraps a failure. */
    public final Object getResult() {
        synchronized (lock) {
            if (!complete) {
                throw new IllegalStateException("Task is not yet complete");
            }
            if (exception != null) {
                throw new RuntimeException(exception);
            }
            return result;
        }
    }

    /** The failure, or null while pending or after success. */
    public final Exception getException() {
        synchronized (lock) {
            return exception;
        }
    }

    /** Completes the task with a result; a task completes only once. */
    public final void setResult(Object value) {
        synchronized (lock) {
            checkNotComplete();
            complete = true;
            result = value;
        }
        flushListeners();
    }

    /** Completes the task with a failure; a task completes only once. */
    public final void setException(Exception e) {
        if (e == null) {
            throw new NullPointerException("Exception must not be null");
        }
        synchronized (lock) {
            checkNotComplete();
            complete = true;
            exception = e;
        }
        flushListeners();
    }

    private void checkNotComplete() {
        if (complete) {
            throw new IllegalStateException("Task is already complete");
        }
    }

    /** Hands every queued entry the task, if it is complete; later entries wait for the next call. */
    public final void flushListeners() {
        if (!isComplete()) {
            return;
        }
        ListenerEntry entry;
        while ((entry = listenerQueue.poll()) != null) {
            entry.dispatch(this);
        }
    }

    private Task add(ListenerEntry entry) {
        listenerQueue.add(entry);
        flushListeners();
        return this;
    }

    /** Runs listener on executor with the result, if the task succeeds. */
    public final Task addOnSuccessListener(Executor executor, OnSuccessListener listener) {
        return add(new ListenerEntry(executor, listener));
    }

    /** Runs listener on the main thread once the task completes, successfully or not. */
    public final Task addOnCompleteListener(OnCompleteListener listener) {
        return add(new ListenerEntry(TaskExecutors.MAIN_THREAD, listener));
    }

    /**
     * Once this task completes, runs continuation on executor with it; the returned task completes
     * as the task the continuation returns.
     */
    public final Task continueWithTask(Executor executor, final Continuation continuation) {
        final Task next = new Task();
        add(new ListenerEntry(executor, (OnCompleteListener) task -> {
            try {
                next.follow(continuation.then(task));
            } catch (Exception e) {
                next.setException(e);
            }
        }));
        return next;
    }

    /**
     * Once this task succeeds, runs continuation on executor with the result; the returned task
     * completes as the task the continuation returns, or fails as this task did.
     */
    public final Task onSuccessTask(Executor executor, final SuccessContinuation continuation) {
        final Task next = new Task();
        add(new ListenerEntry(executor, (OnCompleteListener) task -> {
            if (!task.isSuccessful()) {
                next.setException(task.getException());
                return;
            }
            try {
                next.follow(continuation.then(task.getResult()));
            } catch (Exception e) {
                next.setException(e);
            }
        }));
        return next;
    }

    /** Completes this task as source completes; a null source fails it. */
    private void follow(Task source) {
        if (source == null) {
            setException(new NullPointerException("Continuation returned null"));
            return;
        }
        source.add(new ListenerEntry(FirebaseExecutors.DirectExecutor.INSTANCE, (OnCompleteListener) task -> {
            if (task.isSuccessful()) {
                setResult(task.getResult());
            } else {
                setException(task.getException());
            }
        }));
    }
}
