/*
 * Keeps the selection highlight of a LiveStreamsActivity's lists in step with the list selection.
 * Kind 0 updates the EPG adapter, and any other kind updates the stream adapter.
 */
package app.listener;

import android.view.View;
import android.widget.AdapterView;

import com.evroza.app.activity.LiveStreamsActivity;

public final class LiveSelectionListener implements AdapterView.OnItemSelectedListener {

    public final int kind;
    public final LiveStreamsActivity activity;

    public LiveSelectionListener(LiveStreamsActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

        switch (kind) {

            case 0:

                activity.epgAdapter.setSelectedPosition(position);
                break;

            default:

                activity.streamAdapter.setSelectedPosition(position);
                break;
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

        switch (kind) {

            case 0:

                // -1 lies outside every valid row index, so no row matches it.
                activity.epgAdapter.setSelectedPosition(-1);
                break;

            default:

                activity.streamAdapter.setSelectedPosition(-1);
                break;
        }
    }
}
