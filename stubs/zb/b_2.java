/*
 * Stand-in for socket.io's IO: makes a socket for a server address.
 */
package zb;

import java.net.URI;

public final class b_2 {
    private b_2() {
    }

    public static p_2 a(URI uri, a_2 options) {
        return new p_2(uri, options);
    }
}
