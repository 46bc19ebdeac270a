/*
 * Tests whether an item's getId equals the stored streamId, for any code that uses a Predicate to
 * pick streams out of a collection.
 */
package app.listener;

import com.calroria.xtream.api.model.IBaseStream;
import com.calroria.xtream.api.model.LiveStream;
import com.calroria.xtream.api.model.Series;
import com.calroria.xtream.api.model.VodStream;

import java.util.function.Predicate;

public final class StreamIdPredicate implements Predicate {
    public final int kind;
    public final int streamId;

    public StreamIdPredicate(int streamId, int kind) {
        this.kind = kind;
        this.streamId = streamId;
    }

    @Override
    public final boolean test(Object obj) {
        // The kind only picks the cast: 0 and 1 use IBaseStream, 2 LiveStream, 3 VodStream and
        // anything else Series. An item of another type throws ClassCastException.
        switch (kind) {
            case 0:
                return ((IBaseStream) obj).getId() == streamId;
            case 1:
                return ((IBaseStream) obj).getId() == streamId;
            case 2:
                return ((LiveStream) obj).getId() == streamId;
            case 3:
                return ((VodStream) obj).getId() == streamId;
            default:
                return ((Series) obj).getId() == streamId;
        }
    }
}
