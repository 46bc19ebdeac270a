/*
 * Stand-in for AndroidX androidx.lifecycle.ProcessLifecycleOwner: the whole app's lifecycle.
 * sInstance is the process-wide instance and mRegistry its registry. The app counts as started
 * while at least one activity is started; AppCompatActivity reports its onStart/onStop here.
 * Observers get onStart when the first activity starts and onStop when the last one stops (the
 * app goes to the background), except for a stop caused by a configuration change.
 */
package androidx.lifecycle;

public final class ProcessLifecycleOwner implements LifecycleOwner {
    public static final ProcessLifecycleOwner sInstance = new ProcessLifecycleOwner();

    public final LifecycleRegistry mRegistry = new LifecycleRegistry();

    private int startedCount;
    private boolean stopForConfigurationChange;

    private ProcessLifecycleOwner() {
    }

    /** Called on the main thread from every activity's onStart. */
    public void activityStarted() {
        startedCount++;
        if (startedCount == 1) {
            if (stopForConfigurationChange) {
                stopForConfigurationChange = false;
            } else {
                for (DefaultLifecycleObserver observer : mRegistry.snapshot()) {
                    observer.onStart(this);
                }
            }
        }
    }

    /** Called on the main thread from every activity's onStop. */
    public void activityStopped(boolean changingConfigurations) {
        if (startedCount == 0) {
            return;
        }
        startedCount--;
        if (startedCount == 0) {
            if (changingConfigurations) {
                stopForConfigurationChange = true;
            } else {
                for (DefaultLifecycleObserver observer : mRegistry.snapshot()) {
                    observer.onStop(this);
                }
            }
        }
    }
}
