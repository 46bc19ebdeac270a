/*
 * Stand-in for Firebase Remote Config's fetchAndActivate step that activates after the fetch.
 */
package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.SuccessContinuation;

public final class ActivateContinuation implements SuccessContinuation {
    private final FirebaseRemoteConfig config;

    public ActivateContinuation(FirebaseRemoteConfig config) {
        this.config = config;
    }

    @Override
    public Task then(Object unused) {
        return config.activate();
    }
}
