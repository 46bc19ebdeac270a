/*
 * Plays one movie on top of BasePlayerActivity and adds the VOD controls: title and poster, a
 * favorite star, video, audio, speed, subtitle and ratio buttons, and next and previous buttons
 * for playlists with more than one entry. The constructor creates the broadcast receiver and two
 * result registrations. onCreate registers that receiver for track, ratio, speed, current-VOD and
 * favorite broadcasts, then loads the category of the first playlist entry. Media view callbacks
 * keep the resolution, audio and speed labels current. onDestroy saves watch history, except on a
 * configuration change, and always unregisters the receiver.
 */
package com.evroza.app.activity;

import app.dispatch.EventReceiver;
import app.dispatch.ReceiverCompat;

import imageloader.ImageRequest;

import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.evroza.app.App;
import com.evroza.app.R;
import com.calroria.mediaview.MediaView;
import com.garmenix.lib.api.model.Subtitle;

import androidx.activity.result.contract.ActivityResultContracts;

import app.listener.HistorySaveCallback;
import app.listener.DialogActivityCallback;
import app.listener.PlayerVodClickListener;
import app.listener.PlayerTrackResultCallback;
import app.listener.StatsUpdateRunnable;

import app.mediaview.StreamSource;
import app.mediaview.TrackInfo;

import player.BasePlayerActivity;

import iptv.library.SearchQueryTask;
import iptv.library.StreamRepository;
import iptv.library.ServerConfig;

public class PlayerVodActivity extends BasePlayerActivity {
   /**
    * Created in the constructor because the field is final; onCreate registers it for the player
    * broadcasts and onDestroy unregisters it.
    */
   public final EventReceiver playbackReceiver;

   public PlayerVodActivity() {
      // Two result registrations are made while the activity is constructed, each with its own
      // PlayerTrackResultCallback, told apart only by index 0 or 1, so both exist before any
      // lifecycle method runs.
      ActivityResultContracts.StartActivityForResult firstContract = new ActivityResultContracts.StartActivityForResult(1);
      this.registerForResult(new PlayerTrackResultCallback(this, 0), firstContract);
      ActivityResultContracts.StartActivityForResult secondContract = new ActivityResultContracts.StartActivityForResult(1);
      this.registerForResult(new PlayerTrackResultCallback(this, 1), secondContract);
      this.playbackReceiver = new EventReceiver(4, this);
   }

   @Override
   public final void showContent(StreamSource content) {
      // The base class handles the content first; the VOD-only views are filled afterwards, and
      // each lookup tolerates a controller layout that lacks the view.
      super.showContent(content);

      TextView vodName = this.mediaView.findViewById(R.id.vodName);
      if (vodName != null) {
         vodName.setText(content.title);
         // If the layout uses marquee ellipsizing, a TextView only scrolls a long title while it
         // is selected.
         vodName.setSelected(true);
      }

      ImageView vodPoster = this.mediaView.findViewById(R.id.vodPoster);
      if (vodPoster != null) {
         // A null or blank artworkUrl skips the image request and shows the default poster.
         // Otherwise the default poster is also the placeholder and the error image, so the view
         // is never left empty.
         if (content.artworkUrl != null && !content.artworkUrl.trim().isEmpty()) {
            ImageRequest request = App.instance.getImageLoader().load(content.artworkUrl);
            request.noFade = true;
            request.placeholder(R.drawable.default_poster);
            request.error(R.drawable.default_poster);
            request.into(vodPoster);
         } else {
            vodPoster.setImageResource(R.drawable.default_poster);
         }
      }

      // Runs after every content change so the star matches the movie now shown.
      this.updateFavoriteIcon();
   }



   @Override
   public final void initViews() {
      // The controller layout must be set before the lookups below, because they search mediaView
      // for views that live inside it.
      this.mediaView.setControllerLayout(R.layout.layout_media_view_controller_vod);
      // Every control gets a PlayerVodClickListener bound to this activity; only the integer
      // argument differs from one control to the next.
      this.mediaView.findViewById(R.id.btnQuit).setOnClickListener(new PlayerVodClickListener(this, 7));
      this.favoriteButton = this.mediaView.findViewById(R.id.btnFavorite);
      this.bitrateText = this.mediaView.findViewById(R.id.txtBitrate);
      this.videoText = this.mediaView.findViewById(R.id.btnVideo);
      this.audioText = this.mediaView.findViewById(R.id.btnAudio);
      this.speedText = this.mediaView.findViewById(R.id.btnSpeed);
      this.nextButton = this.mediaView.findViewById(R.id.btnPlayNext);
      this.prevButton = this.mediaView.findViewById(R.id.btnPlayPrev);
      // Next and previous appear only with at least two entries; a playlist of size 1 hides both.
      // The size() > 1 test already excludes an empty list.
      if (playlist != null && !playlist.isEmpty() && playlist.size() > 1) {
         this.nextButton.setVisibility(View.VISIBLE);
         this.prevButton.setVisibility(View.VISIBLE);
         this.nextButton.setOnClickListener(new PlayerVodClickListener(this, 11));
         this.prevButton.setOnClickListener(new PlayerVodClickListener(this, 10));
      } else {
         this.nextButton.setVisibility(View.GONE);
         this.prevButton.setVisibility(View.GONE);
      }

      // This second lookup searches the activity's whole view tree and replaces the view found in
      // mediaView, so the listener below and updateFavoriteIcon both use this one.
      this.favoriteButton = this.findViewById(R.id.btnFavorite);
      this.favoriteButton.setOnClickListener(new PlayerVodClickListener(this, 12));
      this.findViewById(R.id.btnBrightness).setOnClickListener(new PlayerVodClickListener(this, 13));
      this.findViewById(R.id.btnVolume).setOnClickListener(new PlayerVodClickListener(this, 0));
      this.audioText.setOnClickListener(new PlayerVodClickListener(this, 1));
      this.videoText.setOnClickListener(new PlayerVodClickListener(this, 2));
      this.speedText.setOnClickListener(new PlayerVodClickListener(this, 3));
      this.findViewById(R.id.btnSubtitle).setOnClickListener(new PlayerVodClickListener(this, 4));
      this.findViewById(R.id.btnRatio).setOnClickListener(new PlayerVodClickListener(this, 8));
      TextView streamsButton = this.findViewById(R.id.btnStreams);
      // The streams button is relabelled for the movie player, and its listener gets its own
      // index.
      streamsButton.setText("Movies");
      streamsButton.setOnClickListener(new PlayerVodClickListener(this, 9));
   }














   /**
    * Asks the stream worker whether the current stream id is stored under "VOD" and switches
    * between the filled and outline icons. favoriteButton must already be set by initViews.
    */
   public final void updateFavoriteIcon() {
      StreamSource content = this.getCurrentContent();
      if (content != null) {
         // Integer.parseInt throws NumberFormatException unless content.streamId holds an integer
         // string. With no current content the icon keeps its previous state.
         boolean isFavorite = App.instance.getStreamWorker().containsStreamId(Integer.parseInt(content.streamId), "VOD");
         if (isFavorite) {
            this.favoriteButton.setImageResource(R.drawable.ic_favorite_primary_20);
         } else {
            this.favoriteButton.setImageResource(R.drawable.ic_favorite_outline_20);
         }

      }
   }

   /**
    * Applies up to three tracks, and a null argument leaves that kind of track unchanged. A first
    * track with a Subtitle payload goes through setExternalTextTrack; any other goes through
    * setTrack.
    */
   public final void selectTracks(TrackInfo video, TrackInfo audio, TrackInfo subtitle) {
      if (video != null) {
         if (video.payload instanceof Subtitle) {
            this.mediaView.setExternalTextTrack(video);
         } else {
            this.mediaView.setTrack(video);
         }

         // Subtitles are turned off when the first track's display name contains "off" in any
         // letter case: "Off" gives false and "English" gives true.
         this.mediaView.setSubtitleEnabled(!video.getDisplayName().toLowerCase().contains("off"));
      }

      if (audio != null) {
         this.mediaView.setTrack(audio);
      }

      if (subtitle != null) {
         this.mediaView.setTrack(subtitle);
      }

   }




   @Override
   public final void onPlaybackPrepared() {
   }

   @Override
   public final void onVideoFpsChanged(MediaView view, float ratio) {
      // runOnUiThread keeps the stats update on the main thread, whatever thread delivers this
      // callback.
      this.runOnUiThread(new StatsUpdateRunnable(this, ratio, view, 2));
   }




   @Override
   public final void onTrackChanged(MediaView view) {
      this.updateTrackLabels(view);
   }

   @Override
   public final void updateTrackLabels(MediaView view) {
      // Shows the current size as width x height, for example 1920 and 1080 give "1920x1080".
      this.videoText.setText(view.getCurrentVideoWidth() + "x" + view.getCurrentVideoHeight());
      // getCurrentAudioTrack() must return a track here, because its display name is read without
      // a check.
      this.audioText.setText(view.getCurrentAudioTrack().getDisplayName());
   }

   @Override
   public final void onPlaybackSpeedChanged(float speed) {
      // Float concatenation always shows a decimal: 1.5f gives "1.5x" and 1f gives "1.0x".
      this.speedText.setText(speed + "x");
   }

   @Override
   public final void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      // playbackReceiver handles every action added here, so a new player broadcast has to be
      // added to this filter as well.
      IntentFilter filter = new IntentFilter();
      filter.addAction("BROADCAST_ACTION_ASPECT_RATIO_UPDATE");
      filter.addAction("BROADCAST_ACTION_TEXT_TRACK_UPDATE");
      filter.addAction("BROADCAST_ACTION_AUDIO_TRACK_UPDATE");
      filter.addAction("BROADCAST_ACTION_VIDEO_TRACK_UPDATE");
      filter.addAction("BROADCAST_ACTION_PLAYBACK_SPEED_UPDATE");
      filter.addAction("BROADCAST_ACTION_CURRENT_VOD_UPDATE");
      filter.addAction("ACTION_FAVORITE_LOAD");
      // On TIRAMISU and later, registration goes through ReceiverCompat; older releases use the
      // plain registerReceiver.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
         ReceiverCompat.register(this, this.playbackReceiver, filter);
      } else {
         this.registerReceiver(this.playbackReceiver, filter);
      }

      // With any playlist, next and previous are hidden here even if initViews showed them. The
      // category id is read from the first entry's CategoryId header and passed to loadVodCategory
      // with DialogActivityCallback.
      if (playlist != null && !playlist.isEmpty()) {
         String categoryId = ((StreamSource) playlist.get(0)).getHeader("CategoryId");
         this.nextButton.setVisibility(View.GONE);
         this.prevButton.setVisibility(View.GONE);
         App.instance.getContentLoader().loadVodCategory(categoryId, new DialogActivityCallback(this, 1));
      }
   }

   @Override
   public final void onDestroy() {
      // History is saved only when the activity is really going away; a rotation or other
      // configuration change skips it.
      if (!this.isChangingConfigurations()) {
         ServerConfig config = App.instance.getServerConfig();
         if (config != null) {
            try {
               StreamSource playingContent = this.mediaView.getPlayingContent();
               StreamRepository repository = App.instance.getRepository();
               // The category comes from the content playing at destroy time, not from the first
               // playlist entry.
               String categoryId = playingContent.getHeader("CategoryId");
               HistorySaveCallback callback = new HistorySaveCallback(playingContent, config, 1);
               // getClass() throws if repository is null. The catch absorbs that, along with any other
               // failure, so super.onDestroy always runs.
               repository.getClass();
               StreamRepository.execute(this, new SearchQueryTask(repository, categoryId, 6), callback);
            } catch (Exception ignored) {
            }
         }
      }

      // Unregistered on every destroy, which matches the registration made in every onCreate.
      this.unregisterReceiver(this.playbackReceiver);
      super.onDestroy();
   }

   public ImageView favoriteButton;
   public TextView bitrateText;
   public TextView videoText;
   public TextView audioText;
   public TextView speedText;
   public View nextButton;
   public View prevButton;
   public static final int DEFAULT_FLAG = 0;
}
