/*
 * Creates listener objects by name and announces each one on the event bus. fiam gets a
 * StreamWorker wired to the bridge, and clx gets a ListenerHolder holding the bridge. Each is
 * stored in entries and answered with a new SessionHandle. Excluded names, empty names, other
 * names and names already stored all get null.
 */
package media.session;

import java.util.HashSet;
import java.util.concurrent.ConcurrentHashMap;

import app.streams.StreamWorker;

import bus.EventBus;

import common.Checks;
import common.SessionHandle;

import events.EventBridge;

import handlers.ListenerHolder;

import media.listeners.ListenerNames;
import media.listeners.ListenerRegistration;

public final class SessionFactory implements SessionSource {
    public static volatile SessionFactory sharedInstance;
    public final EventBus eventBus;
    public final ConcurrentHashMap entries;

    public SessionFactory(EventBus eventBus) {
        Checks.checkNotNull(eventBus);
        this.eventBus = eventBus;
        this.entries = new ConcurrentHashMap();
    }

    @Override // media.session.SessionSource
    public final SessionHandle createSession(String name, EventBridge bridge) {
        if (ListenerNames.excluded.contains(name)) {
            return null;
        }
        boolean isEmpty = name.isEmpty();
        ConcurrentHashMap entries = this.entries;
        // An empty name passes this check but matches neither branch, so it still returns null.
        if (isEmpty || !entries.containsKey(name) || entries.get(name) == null) {
            boolean equals = "fiam".equals(name);
            EventBus eventBus = this.eventBus;
            Object worker = null;
            if (equals) {
                StreamWorker streamWorker = new StreamWorker(8);
                streamWorker.secondary = bridge;
                eventBus.post(new ListenerRegistration(0, streamWorker));
                // The primary set is a fresh empty HashSet, assigned after the registration is
                // posted.
                streamWorker.primary = new HashSet();
                worker = streamWorker;
            } else if ("clx".equals(name)) {
                ListenerHolder holder = new ListenerHolder(23, false);
                holder.listener = bridge;
                eventBus.post(new ListenerRegistration(1, holder));
                worker = holder;
            }
            if (worker != null) {
                // Storing the object makes a later call with the same name skip creation.
                entries.put(name, worker);
                return new SessionHandle(23);
            }
        }
        return null;
    }
}
