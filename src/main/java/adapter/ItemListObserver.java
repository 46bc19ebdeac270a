/*
 * Receives history loads and, depending on kind, stores the list in a StreamListAdapter. Kind 0
 * stores VOD history and redraws the list at once. Kind 1 stores series history and hands each
 * entry to a HistoryItemConsumer that is bound to this observer.
 */
package adapter;

import base.BaseView;

import java.util.List;

/**
 * Passes history lists into the given StreamListAdapter. kind picks which callback acts, and the
 * other callback does nothing.
 */
public final class ItemListObserver extends BaseView {
    /**
     * 0 selects VOD history and 1 selects series history. Any other value makes both callbacks do
     * nothing.
     */
    public final int kind;
    public final StreamListAdapter adapter;

    public ItemListObserver(StreamListAdapter adapter, int kind) {
        super(0);
        this.kind = kind;
        this.adapter = adapter;
    }

    @Override
    public void onVodHistoryLoaded(List vodHistory) {
        switch (this.kind) {
            case 0:
                this.adapter.vodHistories = vodHistory;
                this.adapter.notifyDataSetChanged();
                break;
        }
    }

    @Override
    public void onSeriesHistoryLoaded(List seriesHistories) {
        switch (this.kind) {
            case 1:
                this.adapter.seriesHistories = seriesHistories;
                if (seriesHistories != null) {
                    seriesHistories.forEach(new HistoryItemConsumer(1, this));
                    break;
                }
                break;
        }
    }
}
