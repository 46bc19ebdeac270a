/*
 * Stand-in for com.google.android.gms.tasks.TaskCompletionSource: the producer side of a task.
 * Also named tasks.PendingTaskSource and c6.ResultHolder in the code; their callers use this name.
 */
package tasks;

public class TaskSource {
    public final PendingTask task = new PendingTask();
}
