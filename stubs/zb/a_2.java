/*
 * Stand-in for socket.io's IO.Options, the fields the app sets.
 */
package zb;

public final class a_2 {
    /** Transports, e.g. "polling", "websocket". */
    public String[] j;
    /** Query string, e.g. "userId=...". */
    public String l;
    /** Reconnection attempts. */
    public int m;
    /** Reconnection delay, ms. */
    public long n;
    /** Maximum reconnection delay, ms. */
    public long o;
    /** Randomization factor of the reconnection delay. */
    public double p;
    /** Connect timeout, ms. */
    public long q;
}
