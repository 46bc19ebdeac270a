/*
 * Stand-in for Firebase Remote Config's ConfigRealtimeHandler. The real one opens a stream to the
 * Remote Config server once listeners are registered; there is no server, so no update arrives
 * and the listeners are only kept.
 */
package com.google.firebase.remoteconfig.internal;

import java.util.LinkedHashSet;

public final class ConfigRealtimeHandler {
    public final LinkedHashSet<Object> listeners = new LinkedHashSet<>();

    /** Nothing to connect to. */
    public synchronized void beginRealtime() {
    }
}
