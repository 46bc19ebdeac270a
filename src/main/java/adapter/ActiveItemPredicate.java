/*
 * Tests whether the TrackInfo at a given index of the held list is marked selected, so a stream
 * can find the first selected track.
 */
package adapter;

import java.util.ArrayList;
import java.util.function.IntPredicate;

import app.mediaview.TrackInfo;

public final class ActiveItemPredicate implements IntPredicate {
    public final ArrayList tracks;

    public ActiveItemPredicate(ArrayList tracks) {
        this.tracks = tracks;
    }

    @Override
    public final boolean test(int i) {
        return ((TrackInfo) this.tracks.get(i)).selected;
    }
}
