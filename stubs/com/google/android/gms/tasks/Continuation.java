/*
 * Stand-in for com.google.android.gms.tasks.Continuation as Task.continueWithTask takes it:
 * turns a completed task into the next task.
 */
package com.google.android.gms.tasks;

public interface Continuation {
    Task then(Task task) throws Exception;
}
