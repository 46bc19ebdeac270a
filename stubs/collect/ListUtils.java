/*
 * Stand-in for the video engine's collection helper (Guava Iterables.getLast, as media3 bundles it).
 */
package collect;

import java.util.List;
import java.util.NoSuchElementException;

public final class ListUtils {
    public static <T> T last(List<T> list) {
        if (list.isEmpty()) {
            throw new NoSuchElementException();
        }
        return list.get(list.size() - 1);
    }
}
