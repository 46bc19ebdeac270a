/*
 * Opens the item at a grid position in two steps. Step 0 requests focus for the grid and posts
 * step 1, and step 1 then performs an item click at that position.
 */
package app.listener;

import android.widget.AdapterView;

import com.evroza.app.activity.GeneralVodActivity;

public final class VodStartRunnable implements Runnable {
    public final int step;
    public final GeneralVodActivity activity;
    public final int position;

    public VodStartRunnable(GeneralVodActivity activity, int position, int step) {
        this.step = step;
        this.activity = activity;
        this.position = position;
    }

    @Override
    public final void run() {
        switch (step) {
            case 0: {
                GeneralVodActivity activity = this.activity;
                activity.gridView.requestFocus();
                // Click the item only after the grid has taken focus
                activity.gridView.post(new VodStartRunnable(activity, position, 1));
                return;
            }
            default:
                AdapterView gridView = activity.gridView;
                // The position is passed as both the position and the row id, and no child view is
                // given.
                gridView.performItemClick(null, position, position);
                return;
        }
    }
}
