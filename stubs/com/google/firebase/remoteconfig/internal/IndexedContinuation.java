/*
 * Stand-in for the Firebase Remote Config continuations that drop a step's result (23: after the
 * defaults are stored; 24: after the fetch): the next task completes with null.
 */
package com.google.firebase.remoteconfig.internal;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Tasks;

public final class IndexedContinuation implements SuccessContinuation {
    public IndexedContinuation(int kind) {
    }

    @Override
    public Task then(Object unused) {
        return Tasks.forResult(null);
    }
}
