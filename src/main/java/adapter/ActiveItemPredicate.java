package adapter;

import java.util.ArrayList;
import java.util.function.IntPredicate;

import app.mediaview.TrackInfo;

/**
 * Matches list indexes whose TrackInfo is marked selected. It is used to find the starting
 * selection.
 */
public final class ActiveItemPredicate implements IntPredicate {
    public final ArrayList instance;

    public ActiveItemPredicate(ArrayList arrayList) {
        this.instance = arrayList;
    }

    @Override
    public final boolean test(int i) {
        return ((TrackInfo) this.instance.get(i)).selected;
    }
}
