/*
 * Stand-in for the video engine's immutable list (Guava ImmutableList, as media3 bundles it).
 */
package k7;

import java.util.AbstractList;

public abstract class n0_2<E> extends AbstractList<E> {
    /** The empty list's iterator. */
    public static final l0_2 u = new l0_2(new z1_2(new Object[0]), 0);

    /** A one-element list. */
    public static <E> n0_2<E> w(E element) {
        return new z1_2<>(new Object[] {element});
    }

    @Override
    public a_2<E> listIterator(int index) {
        return new l0_2<>(this, index);
    }
}
