/*
 * Stand-in for AndroidX androidx.lifecycle.DefaultLifecycleObserver, as far as the app uses it:
 * onStart runs when the owner starts, onStop when it stops.
 */
package androidx.lifecycle;

public interface DefaultLifecycleObserver {
    void onStart(LifecycleOwner owner);

    void onStop(LifecycleOwner owner);
}
