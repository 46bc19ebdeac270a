/*
 * Stand-in for the video engine (media3): a bandwidth meter's listener entry: the listener (b) and whether it was released (c).
 */
package m2;

public final class c_2 {
    public final Object b;
    public boolean c;

    public c_2(Object listener) {
        this.b = listener;
    }
}
