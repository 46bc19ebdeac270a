/*
 * Pairs a Mutex with an optional subscriber that starts out null; equality and hashing cover both.
 */
package app.session.dependency;

import c8.ItemLongClickOwner;

import qd.Mutex;

import zc.ApiService;

public final class Dependency {
    public final Mutex mutex;
    /**
     * subscriber is mutable and feeds equals and hashCode. Changing it while the object is a hash
     * set entry or map key changes its hash, and lookups can then miss it.
     */
    public ItemLongClickOwner subscriber;

    public Dependency(Mutex mutex) {
        this.mutex = mutex;
        this.subscriber = null;
    }

    @Override
    public final boolean equals(Object object) {
        if (this != object) {
            if (object instanceof Dependency) {
                Dependency other = (Dependency)object;
                if (this.mutex.equals(other.mutex) && ApiService.areEqual(this.subscriber, other.subscriber)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int result = this.mutex.hashCode() * 31;
        ItemLongClickOwner subscriber = this.subscriber;
        // A null subscriber adds 0, so the hash is then just 31 times the mutex hash.
        return result + (subscriber == null ? 0 : subscriber.hashCode());
    }

    @Override
    public final String toString() {
        return "Dependency(mutex=" + this.mutex + ", subscriber=" + this.subscriber + ")";
    }
}
