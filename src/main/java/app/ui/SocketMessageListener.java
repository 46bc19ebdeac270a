/*
 * Socket event listener that passes each event to the UI thread, because Socket.IO callbacks
 * arrive on the library's event thread. Kind 0 expects a BaseSocketActivity and posts an
 * UpdateMessage. Any other kind expects a LoginActivity and forwards the event arguments in a
 * DispatchTask.
 */
package app.ui;

import app.dispatch.DispatchTask;
import app.dispatch.UpdateMessage;

import io.socket.emitter.Emitter;

import android.app.Activity;

import com.evroza.app.activity.subscription.LoginActivity;

import app.listener.BaseDetailActivity;

public final class SocketMessageListener implements Emitter.Listener {
    public final int kind;
    public final BaseDetailActivity activity;

    public SocketMessageListener(BaseDetailActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void call(Object[] args) {
        switch (this.kind) {
            case 0:
                Activity socketActivity = (BaseSocketActivity) activity;
                socketActivity.runOnUiThread(new UpdateMessage(22, socketActivity));
                break;
            default:
                Activity loginActivity = (LoginActivity) activity;
                loginActivity.runOnUiThread(
                        new DispatchTask(loginActivity, 21, args));
        }
    }
}
