/*
 * Routes activity-result and grid item-click callbacks to one of several screens, chosen by a mode
 * number fixed at construction. Each branch casts the target to the activity type that its mode
 * expects, so mode and target must be paired or a ClassCastException follows. Activity results
 * either check the install permission or apply audio and video tracks picked on another screen.
 * Item clicks open live, movie or series screens, or load the episodes of a clicked season.
 */
package app.dispatch;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.media.session.MediaController;
import android.media.session.MediaSession;
import android.os.Build;
import android.os.Bundle;
import android.os.Looper;
import android.os.RemoteException;
import android.util.Log;
import android.widget.Toast;

import com.evroza.app.App;
import com.evroza.app.activity.AppUpdateActivity;
import com.evroza.app.activity.LiveStreamsActivity;
import com.evroza.app.activity.PlayerCatchupActivity;
import com.evroza.app.activity.PlaylistHomeActivity;
import com.evroza.app.activity.SeriesSeasonsActivity;
import com.evroza.app.activity.SingleMovieActivity;
import com.evroza.app.activity.SingleSeriesActivity;
import com.calroria.xtream.api.model.IBaseStream;
import com.calroria.xtream.api.model.LiveStream;
import com.calroria.xtream.api.model.Series;
import com.calroria.xtream.api.model.SimpleLiveStream;
import com.calroria.xtream.api.model.SimpleSeries;
import com.calroria.xtream.api.model.SimpleVodStream;
import com.calroria.xtream.api.model.VodStream;

import java.io.File;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.CountDownLatch;
import adapter.SeasonItem;
import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import com.jess.ui.TwoWayGridView;

@SuppressWarnings("unused")
public final class TaskDispatcher
    implements
        ActivityResultCallback,
        TwoWayGridView.OnItemClickListener {

  /**
   * Picks the branch in both callbacks. Unmatched values fall to each method's default branch, and
   * those two defaults expect different target types.
   */
  public final int mode;
  /**
   * The activity the callbacks act on; its required type depends on mode.
   */
  public final Object target;

  public TaskDispatcher(int mode, Object target) {
    this.mode = mode;
    this.target = target;
  }

  @Override
  public void onActivityResult(Object result) {
    // Shared by both track-selection branches, while each branch keeps its own local audio track.
    app.mediaview.TrackInfo videoTrack = null;
    switch (mode) {
      case 16:
        {
          AppUpdateActivity activity = (AppUpdateActivity) target;
          ActivityResult activityResult = (ActivityResult) result;

          // canRequestPackageInstalls exists only from API 26, so older devices skip the check and
          // the activity stays open.
          if (Build.VERSION.SDK_INT >= 26) {
            if (!activity.getPackageManager()
                .canRequestPackageInstalls()) {
              Toast.makeText(activity, "Permission not granted", Toast.LENGTH_SHORT)
                  .show();
              activity.finish();
            }
          }
          break;
        }
      case 17:
        {
          LiveStreamsActivity activity = (LiveStreamsActivity) target;
          ActivityResult activityResult = (ActivityResult) result;

          // Only a RESULT_OK result is read; any other result code leaves this branch without
          // doing anything.
          if (activityResult.resultCode == Activity.RESULT_OK) {
            Intent data = activityResult.data;
            app.mediaview.TrackInfo audioTrack = null;
            // Each extra is read in its own try block, so a failed read or cast of one track
            // leaves only that track null and the other still gets through.
            try {
              audioTrack = (app.mediaview.TrackInfo) data.getParcelableExtra("SELECTED_AUDIO_TRACK");
            } catch (Exception e) {
            }
            try {
              videoTrack = (app.mediaview.TrackInfo) data.getParcelableExtra("SELECTED_VIDEO_TRACK");
            } catch (Exception e) {
            }

            // Both tracks are passed on even when one or both are null; the first argument is
            // always null here.
            activity.applyTracks(
                null,
                audioTrack,
                videoTrack);
          }
          break;
        }
      default:
        {
          // Any mode other than 16 and 17 lands here, so the target must be a
          // PlayerCatchupActivity.
          player.BasePlayerActivity activity = (PlayerCatchupActivity) target;
          ActivityResult activityResult = (ActivityResult) result;

          if (activityResult.resultCode == Activity.RESULT_OK) {
            Intent data = activityResult.data;
            app.mediaview.TrackInfo audioTrack = null;
            try {
              audioTrack = (app.mediaview.TrackInfo) data.getParcelableExtra("SELECTED_AUDIO_TRACK");
            } catch (Exception e) {
            }
            try {
              videoTrack = (app.mediaview.TrackInfo) data.getParcelableExtra("SELECTED_VIDEO_TRACK");
            } catch (Exception e) {
            }

            // Each non-null track is set on the media view separately; a missing track is skipped
            // rather than cleared.
            if (audioTrack != null) {
              activity.mediaView.setTrack(audioTrack);
            }

            if (videoTrack != null) {
              activity.mediaView.setTrack(videoTrack);
            }
          }
          break;
        }
    }
  }

  /**
   * Position indexes the grid's adapter. In every mode, a null adapter makes the click do nothing.
   */
  @Override
  public void onItemClick(com.jess.ui.TwoWayGridView parent, int position) {
    switch (mode) {
      case 19:
        {
          PlaylistHomeActivity activity = (PlaylistHomeActivity) target;

          // The adapter item at position gates the branch and is the stream opened; a null item
          // shows an error.
          if (parent.getAdapter() != null
              && parent.getAdapter().getItem(position) instanceof IBaseStream) {
            Object stream = parent.getAdapter().getItem(position);
            if (stream != null) {
              if (stream instanceof SimpleLiveStream) {
                SimpleLiveStream liveStream = (LiveStream) stream;
                // The chosen category and stream ids are stored on the shared App instance before
                // LiveStreamsActivity starts, because the intent carries no extras.
                App.instance.selectedCategoryId =
                    liveStream.getCategoryId();
                App.instance.selectedStreamId =
                    liveStream.getStreamId();

                Intent intent = new Intent(activity, LiveStreamsActivity.class);
                activity.startActivity(intent);
              } else if (stream instanceof SimpleVodStream) {
                SingleMovieActivity.open(
                    activity,
                    (VodStream) stream);
              } else if (stream instanceof SimpleSeries) {
                SingleSeriesActivity.open(
                    activity,
                    (Series) stream);
              }
            } else {
              activity.showError("invalid stream");
            }
          }
          break;
        }
      case 20:
        {
          SeriesSeasonsActivity activity = (SeriesSeasonsActivity) target;
          if (parent.getAdapter() != null) {
            // The clicked season's title is the key used to look up its episode list in
            // activity.seasons.
            String season =
                ((SeasonItem) parent.getAdapter().getItem(position)).title;
            List episodes = (List) activity.seasons.get(season);

            // The episode adapter is built once, on the first season click, from a copy of the
            // list. Later clicks replace its items instead.
            if (activity.episodesAdapter == null) {
              activity.episodesAdapter = new adapter.EpisodeListAdapter(activity, new ArrayList<>(episodes));
              activity.episodesList.setAdapter(activity.episodesAdapter);
            } else {
              activity.episodesAdapter.setItems(episodes);
            }

            // selectedSeason is updated after the episode list is shown and before
            // loadSeriesHistory runs.
            activity.selectedSeason = season;
            activity.loadSeriesHistory();
          }
          break;
        }
      case 21:
        {
          SingleMovieActivity activity = (SingleMovieActivity) target;
          if (parent.getAdapter() != null) {
            Object item = parent.getAdapter().getItem(position);
            // Only stream items open another movie screen; any other item type is ignored.
            if (item instanceof IBaseStream) {
              SingleMovieActivity.open(
                  activity,
                  (VodStream) item);
            }
          }
          break;
        }
      default:
        {
          // Any mode other than 19, 20 and 21 lands here, so the target must be a
          // SingleSeriesActivity.
          SingleSeriesActivity activity = (SingleSeriesActivity) target;
          if (parent.getAdapter() != null) {
            Object item = parent.getAdapter().getItem(position);
            // Only stream items open a series screen; any other item type is ignored.
            if (item instanceof IBaseStream) {
              SingleSeriesActivity.open(
                  activity,
                  (Series) item);
            }
          }
          break;
        }
    }
  }
}
