/*
 * Stand-in for socket.io's Emitter: keeps the listeners registered for each event. The stand-in
 * socket never emits, so no listener is ever called.
 */
package io.socket.emitter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Emitter {
    private final Map<String, List<Listener>> listeners = new HashMap<>();

    /** Registers listener for event. */
    public synchronized Emitter on(String event, Listener listener) {
        List<Listener> list = listeners.get(event);
        if (list == null) {
            list = new ArrayList<>();
            listeners.put(event, list);
        }
        list.add(listener);
        return this;
    }

    /** Called with an event's arguments. */
    public interface Listener {
        void call(Object... args);
    }
}
