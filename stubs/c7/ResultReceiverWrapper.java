/*
 * Stand-in for Play Core's result receiver of the update confirmation dialog. The stand-in's
 * dialog activity never confirms anything, so no result is ever sent to it.
 */
package c7;

import android.os.ResultReceiver;

import com.google.android.gms.tasks.TaskCompletionSource;

public final class ResultReceiverWrapper extends ResultReceiver {
    public ResultReceiverWrapper(String packageName, TaskCompletionSource source, int kind) {
        super(null);
    }
}
