/*
 * Runs one of several small UI actions on the live-stream screen, chosen by type. Most types hide
 * the controller layout or move focus to the stream list or the video button. Type 3 shows a
 * loading message for the EPG, and type 4 sends the EPG request. Types 1 and 2 and any type above
 * 7 all focus the stream list.
 */
package app.listener;

import android.view.View;

import com.evroza.app.App;
import com.evroza.app.R;
import com.evroza.app.activity.LiveStreamsActivity;

import iptv.library.ServerConfig;

import api.XtreamCallback;
import session.StreamApi;
import session.ServerSession;

public final class LiveStreamsRunnable implements Runnable {
    public final int type;
    public final LiveStreamsActivity activity;

    public LiveStreamsRunnable(LiveStreamsActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0:
                // Types 0, 5 and 7 all hide the controller.
                this.activity.controllerLayout.setVisibility(View.GONE);
                return;
            case 1:
                this.activity.streamList.requestFocus();
                return;
            case 2:
                this.activity.streamList.requestFocus();
                return;
            case 3:
                // Only updates the status text; the request itself is made by type 4.
                this.activity.epgStatusText.setText(this.activity.getString(R.string.loading_epg));
                return;
            case 4:
                // Requests the EPG for the current stream by getStreamId with the server
                // credentials. The reply goes through XtreamCallback kind 2 to DialogActivityCallback
                // type 0.
                ServerSession session = App.instance.getStreamContext();
                // currentStream must be non-null here, or getStreamId throws NullPointerException.
                String streamId = String.valueOf(this.activity.currentStream.getStreamId());
                DialogActivityCallback callback = new DialogActivityCallback(this.activity, 0);
                // The API object and the server credentials both come from the same session that
                // the XtreamCallback receives.
                StreamApi service = session.api;
                ServerConfig serverConfig = session.serverConfig;
                // enqueue returns at once, so run finishes before any EPG data arrives; the data
                // is delivered later through the callback. The last getEpg argument is passed as
                // null.
                service.getEpg(serverConfig.username, serverConfig.password, streamId, null).enqueue(new XtreamCallback(session, callback, 2));
                return;
            case 5:
                this.activity.controllerLayout.setVisibility(View.GONE);
                return;
            case 6:
                this.activity.videoButton.requestFocus();
                return;
            case 7:
                this.activity.controllerLayout.setVisibility(View.GONE);
                return;
            default:
                this.activity.streamList.requestFocus();
                return;
        }
    }
}
