/*
 * Stand-in for the video engine (media3): a supplier of one player part (renderers factory, load control, bandwidth meter or track selector, by kind).
 */
package i2;

public final class p_2 {
    public final int kind;
    private final Object value;

    public p_2(int kind, Object value) {
        this.kind = kind;
        this.value = value;
    }

    public Object get() {
        return value;
    }
}
