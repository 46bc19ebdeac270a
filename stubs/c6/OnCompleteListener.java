/*
 * Stand-in for com.google.android.gms.tasks.OnCompleteListener.
 */
package c6;

import tasks.PendingTask;

public interface OnCompleteListener {
    void onTaskComplete(PendingTask task);
}
