/*
 * Stand-in for the video engine's indexed iterator over an immutable list (Guava ImmutableList.Itr).
 */
package k7;

import java.util.List;
import java.util.NoSuchElementException;

public final class l0_2<E> extends a_2<E> {
    private final List<E> list;
    private int position;

    public l0_2(List<E> list, int position) {
        this.list = list;
        this.position = position;
    }

    @Override
    public boolean hasNext() {
        return position < list.size();
    }

    @Override
    public E next() {
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        return list.get(position++);
    }

    @Override
    public boolean hasPrevious() {
        return position > 0;
    }

    @Override
    public E previous() {
        if (!hasPrevious()) {
            throw new NoSuchElementException();
        }
        return list.get(--position);
    }

    @Override
    public int nextIndex() {
        return position;
    }

    @Override
    public int previousIndex() {
        return position - 1;
    }
}
