/*
 * Runs the home screen for the active server. It shows channel, movie, series and playlist counts,
 * a mixed watch-history grid and a subscribe banner, and it starts the catalog download. onCreate
 * wires the buttons, then sends the user to PlaylistsActivity if no server or server URL is set.
 * Otherwise it builds one player_api URL for each category and stream list and calls loadAll, but
 * only when the repository's HTTP client is idle. The handleSimple*Loaded handlers read counts
 * from the database through PlaylistCountCallback. For subscribed users, updateSubscriptionState
 * requests the three histories through PlaylistHomeLoader, and refreshHistory builds the grid from
 * liveHistory, vodHistory and seriesHistory once loadedCount reaches 3.
 */
package com.evroza.app.activity;

import app.dispatch.TaskDispatcher;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.evroza.app.App;
import com.evroza.app.R;
import com.jess.ui.TwoWayGridView;
import com.calroria.xtream.api.model.LiveStream;
import com.calroria.xtream.api.model.Series;
import com.calroria.xtream.api.model.SimpleLiveStream;
import com.calroria.xtream.api.model.SimpleSeries;
import com.calroria.xtream.api.model.SimpleVodStream;
import com.calroria.xtream.api.model.VodStream;
import com.garmenix.lib.api.RetrofitCallback;
import com.garmenix.lib.api.ApiClient;
import com.garmenix.lib.api.StatusCallback;
import com.garmenix.lib.api.model.LiveStreamHistory;
import com.garmenix.lib.api.model.SeriesHistory;
import com.garmenix.lib.api.model.VodStreamHistory;

import app.listener.PlaylistHomeClickListener;
import app.listener.PlaylistCountCallback;
import app.listener.PlaylistHomeLoader;
import app.listener.BaseDetailActivity;
import app.listener.EmptyMultiCallback;

import adapter.StreamListAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import okhttp3.OkHttpClient;

import iptv.library.DatabaseReadTask;
import iptv.library.StreamRepository;
import iptv.library.ServerConfig;

import util.StringBuilders;

import widget.ItemSelectedListener;

public class PlaylistHomeActivity extends BaseDetailActivity {
   /**
    * Raw history entries read by refreshHistory. It casts each list to LiveStreamHistory,
    * VodStreamHistory and SeriesHistory respectively.
    */
   public List liveHistory = new ArrayList();
   public List vodHistory = new ArrayList();
   public List seriesHistory = new ArrayList();
   /**
    * refreshHistory does nothing until this is at least 3, one for each history list.
    */
   public int loadedCount = 0;

   public TextView liveCountText;
   public TextView moviesCountText;
   public TextView seriesCountText;
   public TextView playlistCountText;
   public View subscribeLayout;
   public View emptyHistoryLayout;
   public TwoWayGridView historyGrid;



   /**
    * Blanks the three catalog counts; the playlist count is handled separately in onResume.
    */
   public final void clearCounts() {
      this.liveCountText.setText("");
      this.moviesCountText.setText("");
      this.seriesCountText.setText("");
   }

   @Override
   public final void handleSimpleLiveLoaded(Intent intent) {
      // Only intents that carry an action start a count read. Each kind has its own read task and
      // callback index, and live uses task 1 with index 0.
      if (intent.getAction() != null) {
         StreamRepository repository = App.instance.getRepository();
         PlaylistCountCallback callback = new PlaylistCountCallback(this, 0);
         // getClass() throws NullPointerException here when getRepository() returns null; nothing
         // catches it.
         repository.getClass();
         StreamRepository.execute(this, new DatabaseReadTask(repository, 1), callback);
      }
   }

   @Override
   public final void handleSimpleSeriesLoaded(Intent intent) {
      if (intent.getAction() != null) {
         StreamRepository repository = App.instance.getRepository();
         PlaylistCountCallback callback = new PlaylistCountCallback(this, 2);
         repository.getClass();
         // Series pair read task 11 with callback index 2.
         StreamRepository.execute(this, new DatabaseReadTask(repository, 11), callback);
      }
   }

   @Override
   public final void handleSimpleVodLoaded(Intent intent) {
      if (intent.getAction() != null) {
         StreamRepository repository = App.instance.getRepository();
         PlaylistCountCallback callback = new PlaylistCountCallback(this, 1);
         repository.getClass();
         // Movies pair read task 13 with callback index 1.
         StreamRepository.execute(this, new DatabaseReadTask(repository, 13), callback);
      }
   }




   /**
    * A null loginResponse counts as unsubscribed, which shows the banner and sends no requests.
    * Subscribed users see the empty-history placeholder, with the grid hidden, until
    * refreshHistory decides otherwise.
    */
   public final void updateSubscriptionState() {
      if (App.instance.loginResponse != null && App.instance.loginResponse.getSubscribed()) {
         this.subscribeLayout.setVisibility(View.GONE);
         this.emptyHistoryLayout.setVisibility(View.VISIBLE);
         this.historyGrid.setVisibility(View.GONE);
         ServerConfig serverConfig = App.instance.getServerConfig();
         if (serverConfig != null) {
            ApiClient apiClient = App.instance.getApiClient();
            String serverId = serverConfig.id;
            PlaylistHomeLoader liveCallback = new PlaylistHomeLoader(this, 1);
            // Live history is called on the raw service and wrapped in RetrofitCallback. Movies
            // and series use ApiClient helpers. The loader indexes are 1, 2 and 3 in that order.
            apiClient.service.getLiveHistory(serverId).enqueue(new RetrofitCallback(apiClient, liveCallback, 1));
         }

         // The server config is read again before each request, so every history call has its own
         // null check.
         serverConfig = App.instance.getServerConfig();
         if (serverConfig != null) {
            App.instance.getApiClient().loadVodHistory(serverConfig.id, new PlaylistHomeLoader(this, 2));
         }

         serverConfig = App.instance.getServerConfig();
         // With no server, the series request is skipped, and so is any later step in this branch.
         if (serverConfig == null) {
            return;
         }

         App.instance.getApiClient().loadSeriesHistory(serverConfig.id, new PlaylistHomeLoader(this, 3));
      } else {
         this.subscribeLayout.setVisibility(View.VISIBLE);
         this.emptyHistoryLayout.setVisibility(View.GONE);
         this.historyGrid.setVisibility(View.GONE);
      }

   }









   @Override
   public final void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      this.setContentView(R.layout.activity_playlist_home);
      this.findViewById(R.id.btnReplay).setOnClickListener(new PlaylistHomeClickListener(this, 0));
      this.liveCountText = this.findViewById(R.id.txtChannelCount);
      this.moviesCountText = this.findViewById(R.id.txtMoviesCount);
      this.seriesCountText = this.findViewById(R.id.txtSeriesCount);
      this.playlistCountText = this.findViewById(R.id.txtPlaylistCount);
      View bannerSubscribe = this.findViewById(R.id.btnBannerSubscribe);
      if (bannerSubscribe != null) {
         bannerSubscribe.setOnClickListener(new PlaylistHomeClickListener(this, 1));
      }

      this.subscribeLayout = this.findViewById(R.id.layoutSubscribe);
      this.emptyHistoryLayout = this.findViewById(R.id.layoutEmptyHistory);
      this.historyGrid = this.findViewById(R.id.twoWayHistory);
      // Runs before the catalog checks below. onResume calls it again, so on first launch the
      // histories are requested twice.
      this.updateSubscriptionState();
      this.findViewById(R.id.btnLive).setOnClickListener(new PlaylistHomeClickListener(this, 2));
      this.findViewById(R.id.btnMovies).setOnClickListener(new PlaylistHomeClickListener(this, 3));
      this.findViewById(R.id.btnSeries).setOnClickListener(new PlaylistHomeClickListener(this, 4));
      this.findViewById(R.id.btnFavorites).setOnClickListener(new PlaylistHomeClickListener(this, 5));
      this.findViewById(R.id.btnPlaylists).setOnClickListener(new PlaylistHomeClickListener(this, 6));
      this.findViewById(R.id.btnManagePlaylist).setOnClickListener(new PlaylistHomeClickListener(this, 7));
      ServerConfig serverConfig = App.instance.getServerConfig();
      if (serverConfig != null) {
         String serverUrl = serverConfig.serverUrl;
         if (serverUrl != null && !serverUrl.trim().isEmpty()) {
            // cachedData is cleared before a new download is considered, even when the repository
            // turns out to be busy.
            App.instance.cachedData = null;
            ApiClient apiClient = App.instance.getApiClient();
            EmptyMultiCallback callback = new EmptyMultiCallback();
            // EmptyMultiCallback receives the offers result, so this screen does not act on it.
            apiClient.service.getOffers().enqueue(new StatusCallback(apiClient, callback, 2));
            StreamRepository repository = App.instance.getRepository();
            ServerConfig xtreamServer = App.instance.getServerConfig();
            if (xtreamServer == null) {
               // No server is set, so only the null check on repository runs and no download starts.
               repository.getClass();
            } else {
               // The server is stored on the repository before the busy check, so it changes even
               // when no new download starts.
               repository.server = xtreamServer;
               OkHttpClient client = repository.httpClient;
               // Only queue the category and stream requests when no download is running or waiting.
               if (client == null || client.dispatcher().runningCallsCount() <= 0 && repository.httpClient.dispatcher().queuedCallsCount() <= 0) {
                  String baseUrl = xtreamServer.serverUrl;
                  // Adds a trailing slash so "player_api.php" is appended as a path segment: a
                  // base of "abc" becomes "abc/".
                  if (!baseUrl.endsWith("/")) {
                     baseUrl = baseUrl + "/";
                  }

                  // User name and password are URI-encoded so characters such as & cannot break
                  // the query: the password "a&b" becomes "a%26b".
                  String template = StringBuilders.startWith(baseUrl, "player_api.php?action={{action}}&username=").append(Uri.encode(xtreamServer.username)).append("&password=").append(Uri.encode(xtreamServer.password)).toString();
                  // A new map replaces the old URLs. Each key is a broadcast action name, and its
                  // value is the template with {{action}} replaced by the matching player_api
                  // action.
                  repository.urls = new HashMap();
                  repository.urls.put("ACTION_LIVE_CATEGORY_LOADED", template.replace("{{action}}", "get_live_categories"));
                  repository.urls.put("ACTION_VOD_CATEGORY_LOADED", template.replace("{{action}}", "get_vod_categories"));
                  repository.urls.put("ACTION_SERIES_CATEGORY_LOADED", template.replace("{{action}}", "get_series_categories"));
                  repository.urls.put("ACTION_SIMPLE_LIVE_LOADED", template.replace("{{action}}", "get_live_streams"));
                  repository.urls.put("ACTION_SIMPLE_VOD_LOADED", template.replace("{{action}}", "get_vod_streams"));
                  repository.urls.put("ACTION_SIMPLE_SERIES_LOADED", template.replace("{{action}}", "get_series"));
                  repository.loadAll();
               }
            }
         } else {
            // A server with a blank URL is treated like no server: the user is sent to the
            // playlist list and this screen closes.
            this.startActivity(new Intent(this, PlaylistsActivity.class));
            this.finish();
         }
      } else {
         this.startActivity(new Intent(this, PlaylistsActivity.class));
         this.finish();
      }

      // Favorites for all three kinds are loaded with no callback. This runs on every path,
      // including the one that just called finish().
      App.instance.getStreamWorker().loadFavorites("LIVE", null);
      App.instance.getStreamWorker().loadFavorites("VOD", null);
      App.instance.getStreamWorker().loadFavorites("SERIES", null);
   }

   @Override
   public final void onResume() {
      super.onResume();

      try {
         // Any failure, including a null repository or config, is swallowed so the playlist count
         // and subscription state still refresh.
         App.instance.getRepository().updateServer(App.instance.getServerConfig());
      } catch (Exception ignored) {
      }

      // Cleared before a fresh getPlaylists request, whose result goes to PlaylistHomeLoader index
      // 0.
      this.playlistCountText.setText("");
      ApiClient apiClient = App.instance.getApiClient();
      PlaylistHomeLoader playlistsCallback = new PlaylistHomeLoader(this, 0);
      apiClient.service.getPlaylists().enqueue(new RetrofitCallback(apiClient, playlistsCallback, 0));
      this.updateSubscriptionState();
   }

   public static final int DEFAULT_FLAG = 0;

   // Fills the history grid once the live, movie and series histories have all arrived.
   public static void refreshHistory(PlaylistHomeActivity owner) {
      // With fewer than 3 lists loaded, or no server config, the grid is left unchanged.
      if (owner.loadedCount < 3) {
         return;
      } else {
         ServerConfig config = App.instance.getServerConfig();
         if (config != null) {
            ArrayList historyItems = new ArrayList();

            LiveStreamHistory historyEntry;
            SimpleLiveStream liveStream;
            // The for header adds each built stream after its body runs, so every history entry
            // becomes one LiveStream with URLs built from the current config.
            for (Iterator liveIterator = owner.liveHistory.iterator(); liveIterator.hasNext(); historyItems.add(liveStream)) {
               historyEntry = (LiveStreamHistory) liveIterator.next();
               liveStream = new LiveStream();
               liveStream.setCategoryId(historyEntry.getCategoryId());
               liveStream.setStreamId(historyEntry.getStreamId());
               liveStream.setName(historyEntry.getName());
               liveStream.setStreamIcon(historyEntry.getStreamIcon());
               liveStream.setEpgChannelId(historyEntry.getEpgChannelId());
               liveStream.setTvArchive(historyEntry.getTvArchive());
               liveStream.setIsAdult(historyEntry.getIsAdult());
               liveStream.buildUrls(config);
            }

            ArrayList vodHistoryItems = new ArrayList();

            VodStreamHistory vodEntry;
            SimpleVodStream vodStream;
            // Movies get their URL from buildUrl(config); they have no EPG or archive fields to
            // copy.
            for (Iterator vodIterator = owner.vodHistory.iterator(); vodIterator.hasNext(); vodHistoryItems.add(vodStream)) {
               vodEntry = (VodStreamHistory) vodIterator.next();
               vodStream = new VodStream();
               vodStream.setCategoryId(vodEntry.getCategoryId());
               vodStream.setStreamId(vodEntry.getStreamId());
               vodStream.setName(vodEntry.getName());
               vodStream.setStreamIcon(vodEntry.getStreamIcon());
               vodStream.setIsAdult(vodEntry.getIsAdult());
               vodStream.buildUrl(config);
            }

            ArrayList seriesHistoryItems = new ArrayList();

            SeriesHistory seriesEntry;
            SimpleSeries simpleSeries;
            // Series entries copy only id, category, name and cover, and no URL is built for them.
            for (Iterator seriesIterator = owner.seriesHistory.iterator(); seriesIterator.hasNext(); seriesHistoryItems.add(simpleSeries)) {
               seriesEntry = (SeriesHistory) seriesIterator.next();
               simpleSeries = new Series();
               simpleSeries.setCategoryId(seriesEntry.getCategoryId());
               simpleSeries.setSeriesId(seriesEntry.getSeriesId());
               simpleSeries.setName(seriesEntry.getName());
               simpleSeries.setCover(seriesEntry.getCover());
            }

            owner.historyGrid.setOnItemClickListener(new TaskDispatcher(19, owner));
            owner.historyGrid.setOnItemSelectedListener(new ItemSelectedListener(11));
            // The adapter holds live items first, then movies, then series, laid out in six
            // columns.
            owner.historyGrid.setNumColumns(6);
            StreamListAdapter historyAdapter = new StreamListAdapter(owner, new ArrayList(), 0);
            historyAdapter.setItems(historyItems);
            historyAdapter.addAll(vodHistoryItems);
            historyAdapter.addAll(seriesHistoryItems);
            owner.historyGrid.setAdapter(historyAdapter);
            // The grid is shown only when it has items: 2 live, 0 movie and 1 series entry give 3
            // cells and a visible grid, while three empty lists keep the placeholder.
            if (historyAdapter.filteredItems != null && historyAdapter.getCount() > 0) {
               owner.emptyHistoryLayout.setVisibility(View.GONE);
               owner.historyGrid.setVisibility(View.VISIBLE);
            } else {
               owner.emptyHistoryLayout.setVisibility(View.VISIBLE);
               owner.historyGrid.setVisibility(View.GONE);
            }

         }
      }
   }
}
