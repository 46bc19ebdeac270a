/*
 * Stand-in for Play Core's result receiver of the update confirmation dialog. The stand-in's
 * dialog activity never confirms anything, so no result is ever sent to it.
 */
package com.google.android.play.core.appupdate;

import android.os.ResultReceiver;

import com.google.android.gms.tasks.TaskCompletionSource;

public final class UpdateFlowResultReceiver extends ResultReceiver {
    public UpdateFlowResultReceiver(String packageName, TaskCompletionSource source, int kind) {
        super(null);
    }
}
