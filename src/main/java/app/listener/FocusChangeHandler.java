/*
 * Focus listener for two lists on the live-streams screen. Mode 0 watches the stream list, and any
 * other mode watches the EPG grid. When its list gains focus, it replays the list's current
 * selection through that list's own item-selected listener, so selection handling runs again for
 * the row already selected. When focus is lost, it clears the adapter's highlighted position.
 */
package app.listener;

import android.view.View;

import com.evroza.app.activity.LiveStreamsActivity;

public final class FocusChangeHandler implements View.OnFocusChangeListener {
    public final int mode;
    public final LiveStreamsActivity activity;

    public FocusChangeHandler(LiveStreamsActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        switch (this.mode) {
            case 0:
                LiveStreamsActivity liveStreamsActivity = this.activity;
                if (hasFocus) {
                    int selectedItemPosition = liveStreamsActivity.streamList.getSelectedItemPosition();
                    // The selected position is passed as both position and id. An item-selected
                    // listener must already be set on the list, or this call throws
                    // NullPointerException.
                    liveStreamsActivity.streamList.getOnItemSelectedListener().onItemSelected(liveStreamsActivity.streamList, view, selectedItemPosition, selectedItemPosition);
                    return;
                } else {
                    // -1 is stored as the selected position, which no row of the list has.
                    liveStreamsActivity.streamAdapter.setSelectedPosition(-1);
                    return;
                }
            default:
                LiveStreamsActivity streamsActivity = this.activity;
                if (hasFocus) {
                    int epgPosition = streamsActivity.epgGrid.getSelectedItemPosition();
                    // Same replay as mode 0, but against the EPG grid and its listener.
                    streamsActivity.epgGrid.getOnItemSelectedListener().onItemSelected(streamsActivity.epgGrid, view, epgPosition, epgPosition);
                    return;
                } else {
                    streamsActivity.epgAdapter.setSelectedPosition(-1);
                    return;
                }
        }
    }
}
