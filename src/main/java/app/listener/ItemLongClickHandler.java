/*
 * Long-press handler shared by four screens, chosen by mode. A category list opens a sort-options
 * dialog, the VOD and live-stream screens open a favorites menu for the pressed stream, and any
 * other mode treats the owner as the playlists screen and asks to confirm deleting the pressed
 * server. Every branch returns true except row 0 of the playlists list.
 */
package app.listener;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.evroza.app.activity.GeneralVodActivity;
import com.evroza.app.activity.LiveStreamsActivity;
import com.evroza.app.activity.PlaylistsActivity;
import com.evroza.app.dialog.ItemListDialog;
import com.calroria.xtream.api.model.IBaseStream;
import com.garmenix.lib.api.model.Server;

import java.util.LinkedHashMap;

public final class ItemLongClickHandler implements AdapterView.OnItemLongClickListener {
    public final int mode;
    public final BaseDetailActivity owner;

    public ItemLongClickHandler(BaseDetailActivity owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final boolean onItemLongClick(AdapterView adapterView, View view, int position, long id) {
        switch (this.mode) {
            case 0:
                BaseListActivity baseListActivity = (BaseListActivity) this.owner;
                adapterView.getAdapter().getItem(position);
                // A LinkedHashMap keeps the three options in insertion order. Each key is two
                // numbers joined by a pipe, mapped to its label.
                LinkedHashMap sortOptions = new LinkedHashMap();
                sortOptions.put("0|0", "Default Sort");
                sortOptions.put("1|0", "Name (A -> Z)");
                sortOptions.put("1|1", "Name (Z -> A)");
                Intent intent = ItemListDialog.newIntent("category", "Sort Categories", sortOptions);
                // The intent is launched through the list activity's categoryMenuLauncher rather
                // than started directly.
                baseListActivity.categoryMenuLauncher.launch(intent);
                return true;
            case 1:
                GeneralVodActivity generalVodActivity = (GeneralVodActivity) this.owner;
                // The item is cast to IBaseStream, so every row on this screen must be a stream.
                generalVodActivity.showFavoriteMenu((IBaseStream) adapterView.getAdapter().getItem(position));
                return true;
            case 2:
                LiveStreamsActivity liveStreamsActivity = (LiveStreamsActivity) this.owner;
                liveStreamsActivity.showFavoriteMenu((IBaseStream) adapterView.getAdapter().getItem(position));
                return true;
            default:
                PlaylistsActivity playlistsActivity = (PlaylistsActivity) this.owner;
                // Row 0 cannot be deleted; false reports that the long press was not consumed.
                if (position == 0) {
                    return false;
                }
                // The server id becomes a string for the delete request; the item comes from
                // playlistsAdapter, not from adapterView.
                String serverId = ((Server) playlistsActivity.playlistsAdapter.getItem(position)).getId().toString();
                DeletePlaylistClickListener deletePlaylistClickListener = new DeletePlaylistClickListener(playlistsActivity, serverId);
                AlertDialog.Builder builder = new AlertDialog.Builder(playlistsActivity, android.R.style.ThemeOverlay_Material_Dialog);
                builder.setTitle("Delete Playlist");
                builder.setMessage("You are about to delete selected playlist, Are you sure?");
                builder.setNegativeButton("Cancel", null);
                // Ok runs the delete listener, and Cancel has no listener, so it only dismisses.
                // setPositiveButton returns the same builder, which then shows the dialog.
                builder.setPositiveButton("Ok", deletePlaylistClickListener).show();
                return true;
        }
    }
}
