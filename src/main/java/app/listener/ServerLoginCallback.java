package app.listener;

import base.BaseActivity;

import com.garmenix.lib.api.model.Server;

/**
 * Carries the playlist being opened and its screen through the panel login check (StreamWorker
 * kind 10): it takes the loading state away and reports a failed check.
 */
public final class ServerLoginCallback {
    public final BaseActivity activity;
    public final Server server;

    /** kind is always 2 (the playlists screen). */
    public ServerLoginCallback(BaseActivity activity, int kind, Server server) {
        this.activity = activity;
        this.server = server;
    }

    public void hideProgress() {
        activity.setLoading(false);
    }

    public void onError(int code, Throwable error) {
        activity.showError(error.getMessage());
    }
}
