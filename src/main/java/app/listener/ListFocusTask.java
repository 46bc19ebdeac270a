/*
 * Task posted to a list that clicks its first row once the list has content, and then focuses the
 * list. Kind 0 does the click and posts kind 1 to the same list, so focus is requested on a later
 * message.
 */
package app.listener;

import android.widget.ListView;

public final class ListFocusTask implements Runnable{
    public final LiveStreamsResultCallback owner;
    public final int kind;

    public ListFocusTask(LiveStreamsResultCallback owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                BaseListActivity activity = owner.activity;
                ListView listView = activity.listView;
                // With no adapter or an empty one there is nothing to click, so neither the click
                // nor the focus request happens.
                if (listView != null && listView.getAdapter() != null && activity.listView.getAdapter().getCount() > 0) {
                    activity.listView.performItemClick(null, 0, 0L);
                    activity.listView.post(new ListFocusTask(owner, 1));
                    break;
                }
                return;
            default:
                owner.activity.listView.requestFocus();
        }
    }
}
