/*
 * Handles a dialog's dismissal in one of two ways, chosen by type. Type 0 reopens the last watched
 * channel in LiveStreamsActivity. It creates the shared ChannelPreferences instance if needed,
 * parses its stored lastChannel, and clicks the matching streamList item. Any other type clears
 * the target activity's dialog field.
 */
package app.listener;

import android.content.DialogInterface;

import com.evroza.app.activity.LiveStreamsActivity;

import base.BaseActivity;
import prefs.ChannelPreferences;

public final class DismissActionListener implements DialogInterface.OnDismissListener {
    public final int type;
    public final BaseActivity target;

    public DismissActionListener(BaseActivity target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override // android.content.DialogInterface.OnDismissListener
    public final void onDismiss(DialogInterface dialogInterface) {
        int position = 0;
        BaseActivity appContext = this.target;
        switch (this.type) {
            case 0:
                LiveStreamsActivity liveStreamsActivity = (LiveStreamsActivity) appContext;
                // The shared instance is created from this activity only on first use. Later
                // dismissals reuse whatever instance already exists.
                if (ChannelPreferences.instance == null) {
                    ChannelPreferences.instance = new ChannelPreferences(liveStreamsActivity);
                }
                ChannelPreferences channelPreferences = ChannelPreferences.instance;
                int channelNumber = 0;
                // A null, blank or non-numeric lastChannel leaves channelNumber at 0, which selects
                // the first item.
                try {
                    String lastChannel = channelPreferences.lastChannel;
                    if (lastChannel != null && !lastChannel.trim().isEmpty()) {
                        channelNumber = Integer.parseInt(channelPreferences.lastChannel);
                    }
                } catch (Exception ignored) {
                }
                // the stored channel number is 1-based
                if (channelNumber > 0) {
                    // For example, a stored "5" gives position 4. A stored "0" or a negative
                    // number leaves position at 0.
                    position = channelNumber - 1;
                }
                // No view is passed, and the same position serves as both the item position and
                // its row id.
                liveStreamsActivity.streamList.performItemClick(null, position, position);
                return;
            default:
                // Clears the activity's reference to the dialog that has just been dismissed.
                appContext.dialog = null;
                return;
        }
    }
}
