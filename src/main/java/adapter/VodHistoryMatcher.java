/*
 * Predicate used with stream().filter(...).findFirst() to pick the VodStreamHistory whose stream
 * id equals the given VOD stream's id.
 */
package adapter;

import com.calroria.xtream.api.model.SimpleVodStream;
import com.garmenix.lib.api.model.VodStreamHistory;

import java.util.function.Predicate;

public final class VodHistoryMatcher implements Predicate {
    public final int mode;
    public final SimpleVodStream stream;

    public VodHistoryMatcher(SimpleVodStream stream, int mode) {
        this.mode = mode;
        this.stream = stream;
    }

    @Override
    public final boolean test(Object obj) {
        // Every mode runs the same test: it boxes getStreamId() and compares it with
        // Integer.equals, so ids match by value; a non-VodStreamHistory element throws
        // ClassCastException.
        switch (this.mode) {
            case 0:
                return Integer.valueOf(((VodStreamHistory) obj).getStreamId()).equals(stream.getId());
            case 1:
                return Integer.valueOf(((VodStreamHistory) obj).getStreamId()).equals(stream.getId());
            default:
                return Integer.valueOf(((VodStreamHistory) obj).getStreamId()).equals(stream.getId());
        }
    }
}
