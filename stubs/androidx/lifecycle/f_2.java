/*
 * Stand-in for AndroidX androidx.lifecycle.DefaultLifecycleObserver, as far as the app uses it:
 * p runs when the owner starts, z when it stops.
 */
package androidx.lifecycle;

public interface f_2 {
    void p(u_2 owner);

    void z(u_2 owner);
}
