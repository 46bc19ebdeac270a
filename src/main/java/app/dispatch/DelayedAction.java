package app.dispatch;

import app.listener.InputTextWatcher;
import app.listener.LiveStreamsResultCallback;

import com.evroza.app.activity.SearchActivity;

/**
 * Work posted to run a little later; mode picks what the owner is and what runs.
 * 16: the channels of a category were shown (owner LiveStreamsResultCallback): focus moves to the
 * channel list. 17: typing paused in the search field (owner the field's InputTextWatcher): the
 * search runs.
 */
public final class DelayedAction implements Runnable {
    public final int mode;
    public final Object owner;

    public DelayedAction(int mode, Object owner) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public void run() {
        switch (mode) {
            case 16:
                ((LiveStreamsResultCallback) owner).activity.streamList.requestFocus();
                return;
            default:
                ((SearchActivity) ((InputTextWatcher) owner).target).performSearch();
        }
    }
}
