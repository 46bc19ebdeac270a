/*
 * Stand-in for AndroidX androidx.lifecycle.LifecycleOwner: what lifecycle callbacks are about.
 */
package androidx.lifecycle;

public interface LifecycleOwner {
}
