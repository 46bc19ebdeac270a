/*
 * Stand-in for com.google.android.gms.tasks.TaskExecutors.
 */
package tasks;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

public final class TaskThreads {
    /** Posts to the main looper, also when called on the main thread. */
    public static final Executor MAIN = command -> new Handler(Looper.getMainLooper()).post(command);

    private TaskThreads() {
    }
}
