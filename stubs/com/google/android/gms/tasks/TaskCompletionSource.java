/*
 * Stand-in for com.google.android.gms.tasks.TaskCompletionSource: the producer side of a task.
 */
package com.google.android.gms.tasks;

public class TaskCompletionSource {
    public final Task task = new Task();
}
