/*
 * Runs when a confirmation dialog button is pressed. It deletes one playlist by id through the
 * shared API client and shows the playlists screen as loading. The queued response goes to a
 * PlaylistsCallback built with mode 1 for the same activity.
 */
package app.listener;

import android.content.DialogInterface;

import com.evroza.app.App;
import com.evroza.app.activity.PlaylistsActivity;
import com.garmenix.lib.api.ApiClient;
import com.garmenix.lib.api.ResponseHandler;

public final class DeletePlaylistClickListener implements DialogInterface.OnClickListener {
    public final PlaylistsActivity activity;
    public final String playlistId;

    public DeletePlaylistClickListener(PlaylistsActivity activity, String playlistId) {
        this.activity = activity;
        this.playlistId = playlistId;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        PlaylistsActivity playlistsActivity = this.activity;
        // Loading is switched on before the request is queued, and this method never switches it
        // off.
        playlistsActivity.setLoading(true);
        ApiClient apiClient = App.instance.getApiClient();
        PlaylistsCallback playlistsCallback = new PlaylistsCallback(playlistsActivity, 1);
        // enqueue returns at once, so onClick finishes before the delete completes.
        apiClient.service.deletePlaylist(this.playlistId).enqueue(new ResponseHandler(apiClient, playlistsCallback, 3));
    }
}
