/*
 * Stand-in for AndroidX androidx.lifecycle.ProcessLifecycleOwner: the whole app's lifecycle.
 * B is the process-wide instance and y its registry (a(observer) = addObserver). The app counts
 * as started while at least one activity is started; AppCompatActivity reports its
 * onStart/onStop here. Observers get p when the first activity starts and z when the last one
 * stops (the app goes to the background), except for a stop caused by a configuration change.
 */
package androidx.lifecycle;

import java.util.ArrayList;

public final class d0_2 implements u_2 {
    public static final d0_2 B = new d0_2();

    public final Registry y = new Registry();

    private int startedCount;
    private boolean stopForConfigurationChange;

    private d0_2() {
    }

    /** Called on the main thread from every activity's onStart. */
    public void activityStarted() {
        startedCount++;
        if (startedCount == 1) {
            if (stopForConfigurationChange) {
                stopForConfigurationChange = false;
            } else {
                for (f_2 observer : y.snapshot()) {
                    observer.p(this);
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
                for (f_2 observer : y.snapshot()) {
                    observer.z(this);
                }
            }
        }
    }

    /** Stand-in for LifecycleRegistry: the observers of the process lifecycle. */
    public static final class Registry {
        private final ArrayList<f_2> observers = new ArrayList<>();

        /** Adds an observer (addObserver); adding one twice has no effect. */
        public synchronized void a(f_2 observer) {
            if (!observers.contains(observer)) {
                observers.add(observer);
            }
        }

        synchronized ArrayList<f_2> snapshot() {
            return new ArrayList<>(observers);
        }
    }
}
