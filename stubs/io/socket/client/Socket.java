/*
 * Stand-in for socket.io's Socket, the client of the sign-in and payment service. That service is
 * not rebuilt: the stand-in keeps the listeners it is given (Emitter.on), connects to nothing and
 * never emits an event, so no login or payment is ever reported.
 */
package io.socket.client;

import java.net.URI;

import io.socket.emitter.Emitter;

public final class Socket extends Emitter {
    private final URI uri;
    private final IO.Options options;

    Socket(URI uri, IO.Options options) {
        this.uri = uri;
        this.options = options;
    }

    /** Opens the connection: there is no server, so nothing happens. */
    public void open() {
    }

    /** Closes the connection: nothing is open. */
    public void close() {
    }

    /** The connect (kind 0) and disconnect (kind 1) tasks that run on the socket's event thread. */
    public static final class OpenCloseTask implements Runnable {
        private final Socket socket;
        private final int kind;

        /** kind 0 opens the socket, 1 closes it. */
        public OpenCloseTask(Socket socket, int kind) {
            this.socket = socket;
            this.kind = kind;
        }

        @Override
        public void run() {
            if (kind == 0) {
                socket.open();
            } else {
                socket.close();
            }
        }
    }
}
