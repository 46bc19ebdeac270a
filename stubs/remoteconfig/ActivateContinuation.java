/*
 * Stand-in for Firebase Remote Config's fetchAndActivate step that activates after the fetch.
 */
package remoteconfig;

import tasks.PendingTask;
import tasks.SuccessContinuation;

public final class ActivateContinuation implements SuccessContinuation {
    private final RemoteConfig config;

    public ActivateContinuation(RemoteConfig config) {
        this.config = config;
    }

    @Override
    public PendingTask then(Object unused) {
        return config.activate();
    }
}
