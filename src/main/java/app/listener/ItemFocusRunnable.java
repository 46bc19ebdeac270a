/*
 * Moves focus to the live-streams list and then clicks one of its items, in two steps. Mode 0
 * requests focus and posts a mode 1 copy to the list's message queue, and that copy calls
 * performItemClick at the stored position after the focus request has been handled.
 */
package app.listener;

import android.widget.AdapterView;

import com.evroza.app.activity.LiveStreamsActivity;

public final class ItemFocusRunnable implements Runnable {
    public final int mode;
    public final LiveStreamsActivity activity;
    public final int position;

    public ItemFocusRunnable(LiveStreamsActivity activity, int position, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.position = position;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                // focus the list first, then click the item on the next pass
                LiveStreamsActivity liveStreamsActivity = this.activity;
                liveStreamsActivity.streamList.requestFocus();
                // The posted copy keeps the same activity and position.
                liveStreamsActivity.streamList.post(new ItemFocusRunnable(liveStreamsActivity, this.position, 1));
                return;
            default:
                AdapterView adapterView = this.activity.streamList;
                int itemPosition = this.position;
                // No view is passed, and the position also serves as the item id.
                adapterView.performItemClick(null, itemPosition, itemPosition);
                return;
        }
    }
}
