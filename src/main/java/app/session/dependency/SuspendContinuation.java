/*
 * Carries the working values of a suspended DependencyResolver.resolve call across suspension: the
 * current node, the mutex, maps and an iterator. Resuming re-enters resolve with this same object.
 */
package app.session.dependency;

import java.util.Iterator;
import java.util.Map;

import qd.Mutex;

import rc.ContinuationBase;

public final class SuspendContinuation extends ContinuationBase {
    public SessionNode current;
    public int labelBits;
    public final DependencyResolver owner;
    public Object result;
    public Object state;
    public Mutex mutex;
    public Map entries;
    public Map keys;
    public Iterator iterator;

    public SuspendContinuation(DependencyResolver dependencyResolver, ContinuationBase completion) {
        super(completion);
        this.owner = dependencyResolver;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The top bit is set on labelBits before re-entry; the lower bits stay as resolve stored
        // them.
        this.labelBits |= 0x80000000;
        return this.owner.resolve(this);
    }
}
