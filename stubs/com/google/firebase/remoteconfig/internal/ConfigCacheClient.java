/*
 * Stand-in for Firebase Remote Config's ConfigCacheClient: one stored config container, kept in
 * memory for the process.
 */
package com.google.firebase.remoteconfig.internal;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class ConfigCacheClient {
    private ConfigContainer bundle;

    /** Stores bundle; the task's result is the bundle. */
    public synchronized Task put(ConfigContainer bundle) {
        this.bundle = bundle;
        return Tasks.forResult(bundle);
    }

    /** The task's result is the stored bundle, or null when none is stored. */
    public synchronized Task get() {
        return Tasks.forResult(bundle);
    }
}
