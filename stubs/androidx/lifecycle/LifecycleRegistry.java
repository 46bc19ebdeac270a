/*
 * Stand-in for AndroidX androidx.lifecycle.LifecycleRegistry as ProcessLifecycleOwner keeps it:
 * the observers of the process lifecycle.
 */
package androidx.lifecycle;

import java.util.ArrayList;

public final class LifecycleRegistry {
    private final ArrayList<DefaultLifecycleObserver> observers = new ArrayList<>();

    /** Adds an observer; adding one twice has no effect. */
    public synchronized void addObserver(DefaultLifecycleObserver observer) {
        if (!observers.contains(observer)) {
            observers.add(observer);
        }
    }

    synchronized ArrayList<DefaultLifecycleObserver> snapshot() {
        return new ArrayList<>(observers);
    }
}
