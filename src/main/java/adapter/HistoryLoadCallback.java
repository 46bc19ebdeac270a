/*
 * Receives history lists from the history manager and stores them on a StreamListAdapter. Mode 0
 * reacts only to VOD histories and mode 1 only to series histories; any other pairing returns
 * without effect.
 */
package adapter;

import base.BaseView;

import java.util.List;

public final class HistoryLoadCallback extends BaseView
{
    public final int mode;
    public final StreamListAdapter adapter;

    public HistoryLoadCallback(StreamListAdapter adapter, int mode)
    {
        super(0);
        this.mode = mode;
        this.adapter = adapter;
    }

    @Override
    public void onVodHistoryLoaded(List histories)
    {
        switch (this.mode)
        {
            case 0:
            {
                // Replacing the list and then notifying makes visible rows redraw against the new
                // histories; a null list is stored as it is, and getView skips it.
                adapter.vodHistories = histories;
                adapter.notifyDataSetChanged();
                return;
            }
            default:
                return;
        }
    }

    @Override
    public void onSeriesHistoryLoaded(List histories)
    {
        switch (this.mode)
        {
            case 1:
                // Stored even when null; the series entries are then used to request SeriesInfo
                // per watched series.
                adapter.seriesHistories = histories;
                if (histories != null) {
                    // request the series info of every watched series
                    histories.forEach(new HistoryItemConsumer(0, this));
                }
                return;
            default:
                return;
        }
    }
}
