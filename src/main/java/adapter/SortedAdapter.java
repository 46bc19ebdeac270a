/*
 * Keeps two lists: originalItems in arrival order, and filteredItems, the list that is shown and
 * sorted. getCount and getItem read only filteredItems. setItems and addAll change both lists
 * together, sort reorders filteredItems, and resetSort rebuilds it in original order from the
 * items it still holds. Every method that changes either list or selectedPosition calls
 * notifyDataSetChanged, so bound views redraw.
 */
package adapter;

import android.content.Context;
import android.widget.ArrayAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import sorting.ItemComparator;

public abstract class SortedAdapter extends ArrayAdapter {
    public int selectedPosition;
    public ArrayList originalItems;

    public ArrayList filteredItems;

    /**
     * Leaves both lists null, so getCount returns 0 until setItems or addAll runs, and
     * selectedPosition stays 0.
     */
    public SortedAdapter(Context context, int resource) {
        super(context, resource);
    }

    public SortedAdapter(Context context, ArrayList items) {
        // Resource 0 is passed because subclasses inflate their own layouts. Both lists are
        // copies, so later changes to items do not reach the adapter.
        super(context, 0);
        selectedPosition = -1;
        originalItems = new ArrayList(items);
        filteredItems = new ArrayList(items);
    }

    public final void addAll(ArrayList newItems) {
        if (originalItems == null) originalItems = new ArrayList();
        if (filteredItems == null) filteredItems = new ArrayList();
        originalItems.addAll(newItems);
        filteredItems.addAll(newItems);
        notifyDataSetChanged();
    }



    public final void resetSort() {
        // Restores the original order of the items currently shown
        if (filteredItems == null || originalItems == null) return;
        if (filteredItems.size() == originalItems.size()) {
            filteredItems = new ArrayList<>(originalItems);
        } else {
            ArrayList<String> shownItems = new ArrayList<>(filteredItems);
            filteredItems = new ArrayList<>();
            for (Object item : originalItems) {
                if (shownItems.contains(item)) {
                    filteredItems.add(item);
                }
            }
        }

        notifyDataSetChanged();
    }

    /**
     * sortMode is ignored and the result is always ItemComparator(6); sort stops if an overriding
     * method returns null.
     */
    public Comparator getComparator(int sortMode) {
        return new ItemComparator(6);

    }
    /**
     * With fromPosition > 0 only items from index fromPosition - 1 on are sorted: with 10 items and
     * fromPosition 3, the first two stay and indices 2 to 9 are sorted. Otherwise at least two
     * items are needed; order 1 reverses.
     */
    public final void sort(int sortMode, int order, int fromPosition) {
        if (fromPosition > 0 && (filteredItems == null || filteredItems.size() < fromPosition)) return;
        else if (fromPosition <= 0 && (filteredItems == null || filteredItems.size() < 2)) return;
        Comparator comparator = getComparator(sortMode);
        if (comparator == null) return;
        if (order == 1) comparator = Collections.reverseOrder(comparator);
        ArrayList list = filteredItems;

        if (fromPosition > 0) {
            list = new ArrayList(filteredItems.subList(fromPosition - 1, filteredItems.size()));
            Collections.sort(list, comparator);
            // The tail is cleared through the subList view and the sorted copy appended, so items
            // before index fromPosition - 1 keep their place.
            filteredItems.subList(fromPosition - 1, filteredItems.size()).clear();
            filteredItems.addAll(list);
        } else {
            list = filteredItems;
            Collections.sort(list, comparator);
        }
        notifyDataSetChanged();
    }

    public void setItems(List list) {
        originalItems = new ArrayList(list);
        filteredItems = new ArrayList(list);
        notifyDataSetChanged();
    }

    /**
     * Choosing the current position again returns without a redraw.
     */
    public final void setSelectedPosition(int pos){
        if (pos==selectedPosition)
            return;
        selectedPosition=pos;
        notifyDataSetChanged();
    }




    @Override
    public final int getCount() {
        return filteredItems == null ? 0 : filteredItems.size();
    }

    @Override
    public final Object getItem(int position) {
        return filteredItems == null ? null : filteredItems.get(position);
    }
}
