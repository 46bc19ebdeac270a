/*
 * Stand-in for Firebase Remote Config's ConfigCacheClient: one stored config bundle, kept in
 * memory for the process.
 */
package configstore;

import tasks.PendingTask;
import taskutil.TaskUtils;

public final class ConfigCache {
    private ConfigBundle bundle;

    /** Stores bundle; the task's result is the bundle. */
    public synchronized PendingTask put(ConfigBundle bundle) {
        this.bundle = bundle;
        return TaskUtils.completed(bundle);
    }

    /** The task's result is the stored bundle, or null when none is stored. */
    public synchronized PendingTask get() {
        return TaskUtils.completed(bundle);
    }
}
