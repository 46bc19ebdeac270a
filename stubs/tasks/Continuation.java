/*
 * Stand-in for com.google.android.gms.tasks.Continuation as PendingTask.thenContinue takes it:
 * turns a completed task into the next task.
 */
package tasks;

public interface Continuation {
    PendingTask then(PendingTask task) throws Exception;
}
