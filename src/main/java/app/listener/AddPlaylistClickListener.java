/*
 * Opens the screen for adding a playlist when a view on the playlists screen is clicked. The
 * Intent is built on App.instance, and the playlists activity starts it.
 */
package app.listener;

import android.content.Intent;
import android.view.View;

import com.evroza.app.App;
import com.evroza.app.activity.PlaylistAddActivity;
import com.evroza.app.activity.PlaylistsActivity;

public final class AddPlaylistClickListener implements View.OnClickListener {
    public final int mode;
    public final PlaylistsActivity activity;

    public AddPlaylistClickListener(PlaylistsActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Both branches start the same screen, so mode does not change what a click does. Any
        // value, including ones other than 0, goes through the default branch.
        switch (this.mode) {
            case 0:
                PlaylistsActivity playlistsActivity = this.activity;
                playlistsActivity.startActivity(new Intent(App.instance, PlaylistAddActivity.class));
                return;
            default:
                PlaylistsActivity otherActivity = this.activity;
                otherActivity.startActivity(new Intent(App.instance, PlaylistAddActivity.class));
                return;
        }
    }
}
