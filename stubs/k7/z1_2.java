/*
 * Stand-in for the video engine's array-backed immutable list (Guava RegularImmutableList).
 */
package k7;

public final class z1_2<E> extends n0_2<E> {
    public static final z1_2 x = new z1_2(new Object[0]);

    private final Object[] items;

    public z1_2(Object[] items) {
        this.items = items;
    }

    @SuppressWarnings("unchecked")
    @Override
    public E get(int index) {
        return (E) items[index];
    }

    @Override
    public int size() {
        return items.length;
    }
}
