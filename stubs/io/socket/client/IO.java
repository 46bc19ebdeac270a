/*
 * Stand-in for socket.io's IO: makes a socket for a server address, with the options the app sets.
 */
package io.socket.client;

import java.net.URI;

public final class IO {
    private IO() {
    }

    public static Socket socket(URI uri, IO.Options options) {
        return new Socket(uri, options);
    }

    public static final class Options {
        /** Transports, e.g. "polling", "websocket". */
        public String[] transports;
        /** Query string, e.g. "userId=...". */
        public String query;
        /** Reconnection attempts. */
        public int reconnectionAttempts;
        /** Reconnection delay, ms. */
        public long reconnectionDelay;
        /** Maximum reconnection delay, ms. */
        public long reconnectionDelayMax;
        /** Randomization factor of the reconnection delay. */
        public double randomizationFactor;
        /** Connect timeout, ms. */
        public long timeout;
    }
}
