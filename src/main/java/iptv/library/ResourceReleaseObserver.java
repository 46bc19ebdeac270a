/*
 * Lifecycle observer that releases a DisposableGroup's current resources when its callback runs,
 * then passes itself to the owner.
 */
package iptv.library;

import androidx.lifecycle.LifecycleOwner;

import collections.ResourceSet;
import disposables.DisposableGroup;

public final class ResourceReleaseObserver implements androidx.lifecycle.DefaultLifecycleObserver {
    public final DisposableGroup resource;

    public ResourceReleaseObserver(DisposableGroup resource) {
        this.resource = resource;
    }

    @Override // androidx.lifecycle.DefaultLifecycleObserver
    public final void d(LifecycleOwner owner) {
        DisposableGroup resource = this.resource;
        // Releases the group's current resources unless the group is already disposed.
        release: {
            // Checked first without the lock, then again under the group's monitor, since another
            // thread may dispose the group in between.
            if (!resource.disposed) {
                ResourceSet resources;
                synchronized (resource) {
                    if (resource.disposed) {
                        break release;
                    }
                    resources = (ResourceSet) resource.resources;
                    // The set is detached under the lock and disposed outside it, so a second
                    // release finds no set left to take.
                    resource.resources = null;
                }
                DisposableGroup.disposeAll(resources);
            }
        }
        owner.n().f(this);
    }
}
