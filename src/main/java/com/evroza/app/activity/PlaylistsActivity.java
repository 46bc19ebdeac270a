/*
 * Lists the user's playlists in a grid, with add buttons and an empty-state layout. When a server
 * is already configured, onCreate starts PlaylistHomeActivity but does not finish, so this screen
 * still builds its layout and stays underneath. Each onResume shows loading and requests the
 * playlists again; PlaylistsCallback receives them, and the adapter starts out empty. Back opens
 * ExitDialog instead of closing the activity.
 */
package com.evroza.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.evroza.app.App;
import com.evroza.app.R;
import com.evroza.app.dialog.ExitDialog;
import com.garmenix.lib.api.RetrofitCallback;
import com.garmenix.lib.api.ApiClient;

import app.listener.ItemClickHandler;
import app.listener.AddPlaylistClickListener;
import app.listener.ItemLongClickHandler;
import app.listener.PlaylistsCallback;
import app.listener.BaseDetailActivity;

import adapter.LanguageServerAdapter;

import java.util.ArrayList;

public class PlaylistsActivity extends BaseDetailActivity {
   public static final int mode = 0;
   public GridView playlistsGrid;
   public LanguageServerAdapter playlistsAdapter;
   public View emptyLayout;
   public View dataLayout;
   public TextView countText;
   public static final int DEFAULT_FLAG = 0;

   public boolean autoRefresh = true;



   @Override
   public final boolean handleBack() {
      // Returning true marks back as handled, so this activity stays open while the exit dialog
      // shows.
      this.startActivity(new Intent(this, ExitDialog.class));
      return true;
   }

   @Override
   public final void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      if (App.instance.getServerConfig() != null) {
         // Home is started on top, and the code below still runs to build this screen.
         Intent homeIntent = new Intent(this, PlaylistHomeActivity.class);
         this.startActivity(homeIntent);
      }

      this.setContentView(R.layout.activity_playlists);
      this.countText = this.findViewById(R.id.txtPlaylistCount);
      this.dataLayout = this.findViewById(R.id.layoutData);
      this.emptyLayout = this.findViewById(R.id.layoutEmpty);
      this.findViewById(R.id.btnAddPlaylist1).setOnClickListener(new AddPlaylistClickListener(this, 0));
      this.findViewById(R.id.btnAddPlaylist2).setOnClickListener(new AddPlaylistClickListener(this, 1));
      this.playlistsGrid = this.findViewById(R.id.gridPlaylists);
      this.playlistsGrid.setOnItemLongClickListener(new ItemLongClickHandler(this, 3));
      this.playlistsGrid.setOnItemClickListener(new ItemClickHandler(this, 5));
      // The adapter uses the application context from App.instance and starts empty until the
      // playlists callback supplies data.
      this.playlistsAdapter = new LanguageServerAdapter(App.instance, new ArrayList());
      this.playlistsGrid.setAdapter(this.playlistsAdapter);
   }

   @Override
   public final void onResume() {
      super.onResume();
      // Loading is shown before every request, including each return to this screen.
      this.showLoading(true);
      ApiClient apiClient = App.instance.getApiClient();
      PlaylistsCallback callback = new PlaylistsCallback(this, 0);
      apiClient.service.getPlaylists().enqueue(new RetrofitCallback(apiClient, callback, 0));
   }
}
