/*
 * Stand-in for socket.io's Socket, the client of the sign-in and payment service. That service is
 * not rebuilt: the stand-in keeps the listeners it is given, connects to nothing and never emits
 * an event, so no login or payment is ever reported. Also named task.PendingTask in the code; its
 * callers use this name.
 */
package zb;

import java.net.URI;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class p_2 {
    private final URI uri;
    /** zb.a_2: the options; listeners are ac.a_2. */
    private final a_2 options;
    private final Map<String, List<ac.a_2>> listeners = new HashMap<>();

    p_2(URI uri, a_2 options) {
        this.uri = uri;
        this.options = options;
    }

    /** Registers listener for event (socket.io's on). */
    public synchronized p_2 a1(String event, ac.a_2 listener) {
        List<ac.a_2> list = listeners.get(event);
        if (list == null) {
            list = new ArrayList<>();
            listeners.put(event, list);
        }
        list.add(listener);
        return this;
    }

    /** Opens the connection: there is no server, so nothing happens. */
    public void open() {
    }

    /** Closes the connection: nothing is open. */
    public void close() {
    }
}
