/*
 * Action that forEach runs over a loaded list of series histories. For each non-null SeriesHistory
 * it asks the app's series loader for that series' info. It hands the loader a MultiTargetCallback
 * built from the owner's adapter and the history. The two modes differ only in the owner type and
 * in the tag passed to MultiTargetCallback, 3 or 4.
 */
package adapter;

import com.evroza.app.App;
import com.calroria.xtream.api.model.Epg;
import com.calroria.xtream.api.model.LiveStream;
import com.calroria.xtream.api.model.VodStream;
import com.garmenix.lib.api.model.SeriesHistory;

import app.listener.MultiTargetCallback;

import java.util.function.Consumer;

/**
 * Mode chooses the action and fixes the owner type: 0 HistoryLoadCallback, 1 ItemListObserver.
 * A mismatched owner or item throws ClassCastException.
 */
public final class HistoryItemConsumer implements Consumer {
    public final int mode;
    public final Object owner;

    public HistoryItemConsumer(int mode, Object owner) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void accept(Object item) {
        switch (mode) {
            case 0: {
                HistoryLoadCallback owner = (HistoryLoadCallback) this.owner;
                SeriesHistory history = (SeriesHistory) item;
                StreamListAdapter adapter = owner.adapter;
                // Null histories are skipped.
                if (history != null) {
                    // The request is keyed by getSeriesId(), while SeriesHistoryMatcher compares
                    // getId(); each history starts its own request, so n histories start n loads.
                    App.instance.getSeriesLoader().loadSeriesInfo(history.getSeriesId(),
                            new MultiTargetCallback(adapter, 3, history)
                    );
                }
                break;
            }
            case 1: {
                ItemListObserver owner = (ItemListObserver) this.owner;
                SeriesHistory history = (SeriesHistory) item;
                StreamListAdapter adapter = owner.adapter;
                if (history != null) {
                    App.instance.getSeriesLoader().loadSeriesInfo(history.getSeriesId(),
                            new MultiTargetCallback(adapter, 4, history)
                    );
                }
                break;
            }
        }
    }
}
