/*
 * Stand-in for com.google.android.gms.tasks.SuccessContinuation: turns a task's result into the
 * next task.
 */
package tasks;

public interface SuccessContinuation {
    PendingTask then(Object result) throws Exception;
}
