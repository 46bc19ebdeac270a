/*
 * Predicate used with stream().filter(...).findFirst() to pick the SeriesHistory whose id equals
 * the given series' id.
 */
package adapter;

import com.calroria.xtream.api.model.SimpleSeries;
import com.garmenix.lib.api.model.SeriesHistory;

import java.util.function.Predicate;

public final class SeriesHistoryMatcher implements Predicate {
    public final int mode;
    public final SimpleSeries series;

    public SeriesHistoryMatcher(SimpleSeries series, int mode) {
        this.mode = mode;
        this.series = series;
    }

    @Override
    public final boolean test(Object obj) {
        // Every mode runs the same test: it boxes the history id and compares it with
        // Integer.equals, so ids match by value; a non-SeriesHistory element throws
        // ClassCastException.
        switch (this.mode) {
            case 0:
                return Integer.valueOf(((SeriesHistory) obj).getId()).equals(series.getId());
            case 1:
                return Integer.valueOf(((SeriesHistory) obj).getId()).equals(series.getId());
            default:
                return Integer.valueOf(((SeriesHistory) obj).getId()).equals(series.getId());
        }
    }
}
