package sorting;

import com.calroria.xtream.api.model.IBaseStream;
import com.garmenix.lib.api.model.SortedCategory;

import java.util.Comparator;

/**
 * Orders categories or streams by name, ignoring case; a missing name sorts first. Mode 6 is the
 * only one.
 */
public final class ItemComparator implements Comparator {
    public ItemComparator(int mode) {
    }

    @Override
    public int compare(Object first, Object second) {
        return String.CASE_INSENSITIVE_ORDER.compare(nameOf(first), nameOf(second));
    }

    private static String nameOf(Object item) {
        String name = null;
        if (item instanceof SortedCategory) {
            name = ((SortedCategory) item).getName();
        } else if (item instanceof IBaseStream) {
            name = ((IBaseStream) item).getName();
        }
        return name == null ? "" : name;
    }
}
