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

/**
 * One object serves many callback interfaces. `mode` picks the behaviour inside each method, and
 * `target` is cast to whatever that branch expects, so a mode paired with the wrong target type
 * fails with ClassCastException only when the callback fires. Modes not listed in a switch fall to
 * its default branch.
 */
@SuppressWarnings("unused")
public final class TaskDispatcher
    implements Receiver,
        RequestResolver,
        ControllerForwarder,
        sync.CriticalSection,
        tasks.Continuation,
        trackselection.TrackScorer,
        activityresult.ActivityResultCallback,
        widget.OnItemClickListener,
        collect.AsyncCombiner,
        construct.ObjectConstructor,
        manifest.SelectionFactory,
        util.Consumer2 {

  public final int mode;
  public final Object target;

  /**
   * No checks are made here; the caller must pair each mode with the target type its branch casts
   * to.
   */
  public TaskDispatcher(int mode, Object target) {
    this.mode = mode;
    this.target = target;
  }

  // Always dispatches as a session activity update, whatever mode is passed.
  public TaskDispatcher(int mode, PendingIntent target) {
    this.mode = 2;
    this.target = target;
  }

  @Override
  public void onConnectionResult(SessionWrapperTask task) {
    switch (mode) {
      case 0:
        {
          ConnectionInfo provider = (ConnectionInfo) this.target;
          SessionToken sessionInfo = task.token;
          ControllerHandle handler = task.handle;

          // sessionInterface is assigned only further down, so a non-null value means a second
          // connection result; the handle is released instead of overwriting connected state.
          if (task.sessionInterface != null) {
            util.Logger.warn(
                "Cannot be notified about the connection result many times. Probably a bug or"
                    + " malicious app.");
            handler.release();
            break;
          }

          SessionInterface iSession = provider.sessionBinder;
          collect.FixedList commands = provider.commandButtons;
          Bundle connectionHints = provider.sessionExtras;
          task.sessionInterface = iSession;
          task.sessionActivity = provider.sessionActivity;
          task.sessionCommands = provider.sessionCommands;
          // The intersected player commands must be computed before resolving preferences, because
          // both resolve calls take them as input.
          task.intersectedPlayerCommands =
              SessionWrapperTask.intersect(
                  task.playerCommandsFromSession = provider.playerCommandsFromSession,
                  task.playerCommandsFromPlayer = provider.playerCommandsFromPlayer);
          // Media button preferences are resolved first, and their result is the first input to
          // resolveCustomLayout, so these two calls cannot be swapped.
          task.resolvedCustomLayout =
              SessionWrapperTask.resolveCustomLayout(
                  task.resolvedMediaButtonPreferences =
                      SessionWrapperTask.resolveMediaButtonPreferences(
                          task.mediaButtonPreferencesOriginal = provider.mediaButtonPreferences,
                          task.customLayoutOriginal = provider.customLayout,
                          task.sessionCommands,
                          task.intersectedPlayerCommands,
                          connectionHints),
                  task.customLayoutOriginal,
                  connectionHints,
                  task.sessionCommands,
                  task.intersectedPlayerCommands);

          // Only buttons whose session command has code 0 are keyed by their custom action;
          // buttons without a command or with a predefined code are skipped.
          ButtonMapBuilder customLayoutMapBuilder = new ButtonMapBuilder(4);
          for (int i = 0; i < commands.size(); i++) {
            CommandButton button = (CommandButton) commands.get(i);
            SessionCommand commandId = button.sessionCommand;
            if (commandId != null && commandId.commandCode == 0) {
              customLayoutMapBuilder.put(commandId.customAction, button);
            }
          }
          customLayoutMapBuilder.build(true);
          task.playerInfo = provider.playerInfo;

          // The provider's platform token wins, and the original token's one is the fallback; with
          // neither, no platform MediaController is created.
          MediaSession.Token token = provider.platformToken;
          if (token == null) {
            token = sessionInfo.impl.platformToken;
          }
          if (token != null) {
            task.platformController = new MediaController(task.context, token);
          }

          // If the remote binder is already dead, the handle is released and the listener is never
          // told of the connection.
          try {
            iSession.asBinder().linkToDeath(task.deathRecipient, 0);
          } catch (RemoteException e) {
            handler.release();
            break;
          }

          SessionTokenImpl platformInfo = sessionInfo.impl;
          // Uid and package name come from the original token, while versions, binder, extras and
          // platform token come from this connection result.
          task.connectedToken =
              new SessionToken(
                  platformInfo.uid,
                  provider.libraryVersion,
                  provider.interfaceVersion,
                  platformInfo.packageName,
                  provider.sessionBinder,
                  provider.tokenExtras,
                  token);
          task.sessionExtras = connectionHints;

          // Must run on the application handler's looper; connectionNotified ensures the listener
          // is marked connected at most once.
          check.Assertions.checkState(Looper.myLooper() == handler.applicationHandler.getLooper());
          check.Assertions.checkState(!handler.connectionNotified);
          handler.connectionNotified = true;
          ConnectionListener callbacks = handler.connectionListener;
          // ready is set before notifying, so a controller that was waiting for the connection is
          // notified now.
          callbacks.ready = true;
          ControllerHandle pendingController = callbacks.pendingController;
          if (pendingController != null) {
            callbacks.notifyConnected(pendingController);
          }
          break;
        }
      case 1:
        {
          DeviceInfo deviceInfo = (DeviceInfo) this.target;
          // Device info is applied only while connected with no queued updates, and only when its
          // sequence number is newer and it matches the current one, so stale or reordered updates
          // are dropped.
          if (task.isConnected() && task.pendingUpdates.isEmpty()) {
            DeviceInfo previousDeviceInfo = task.playerInfo.deviceInfo;
            if (previousDeviceInfo.sequenceNumber < deviceInfo.sequenceNumber
                && common.Matcher.matches(deviceInfo, previousDeviceInfo)) {
              task.playerInfo = task.playerInfo.copyWithDeviceInfo(deviceInfo);
            }
          }
          break;
        }
      case 2:
        {
          PendingIntent sessionActivity = (PendingIntent) this.target;
          // Objects.equals lets a null activity compare equal to null, so repeating the same value
          // does nothing.
          if (task.isConnected() && !Objects.equals(task.sessionActivity, sessionActivity)) {
            task.sessionActivity = sessionActivity;
            ControllerHandle handler = task.handle;
            check.Assertions.checkState(Looper.myLooper() == handler.applicationHandler.getLooper());
            handler.listener.getClass();
          }
          break;
        }
      default:
        {
          // New hints re-run the same two-step resolution as on connection, preferences first and
          // then custom layout.
          Bundle newConnectionHints = (Bundle) this.target;
          if (task.isConnected()) {
            collect.FixedCollection previousTransportCommandInfo = task.resolvedMediaButtonPreferences;
            collect.FixedCollection previousPlayerCommandInfo = task.resolvedCustomLayout;
            task.sessionExtras = newConnectionHints;
            task.resolvedCustomLayout =
                SessionWrapperTask.resolveCustomLayout(
                    task.resolvedMediaButtonPreferences =
                        SessionWrapperTask.resolveMediaButtonPreferences(
                            task.mediaButtonPreferencesOriginal,
                            task.customLayoutOriginal,
                            task.sessionCommands,
                            task.intersectedPlayerCommands,
                            newConnectionHints),
                    task.customLayoutOriginal,
                    task.sessionExtras,
                    task.sessionCommands,
                    task.intersectedPlayerCommands);
            if (!task.resolvedMediaButtonPreferences.equals(previousTransportCommandInfo)) {}
            if (!task.resolvedCustomLayout.equals(previousPlayerCommandInfo)) {}

            ControllerHandle handler = task.handle;
            check.Assertions.checkState(Looper.myLooper() == handler.applicationHandler.getLooper());
            handler.listener.getClass();
          }
          break;
        }
    }
  }

  @Override
  public void accept(Object eventTime) {
    switch (mode) {
      case 28:
        {
          text.CueTimeline textCues = (text.CueTimeline) this.target;
          text.TimedCues contentEventTime = (text.TimedCues) eventTime;
          // The end time is start plus duration saturated, so a huge duration pins at
          // Long.MAX_VALUE instead of wrapping negative; 1000000 + 2000000 gives 3000000.
          text.CueEntry cue =
              new text.CueEntry(
                  contentEventTime.cues,
                  numbers.LongMath.saturatedAdd(
                      contentEventTime.startTimeUs, contentEventTime.durationUs));
          // Every cue is kept, but it is emitted only when outputStartTimeUs holds the sentinel
          // -9223372036854775807 or the cue ends at or after that start.
          textCues.entries.add(cue);
          if (textCues.outputStartTimeUs == -9223372036854775807L
              || contentEventTime.endTimeUs >= textCues.outputStartTimeUs) {
            textCues.emit(cue);
          }
          break;
        }
      default:
        {
          ((collect.FixedListBuilder) this.target).add((text.TimedCues) eventTime);
          break;
        }
    }
  }

  @Override
  public void forward(SessionController controller, ControllerInfo controllerInfo) {
    ((util.Consumer2) target).accept(controller);
  }

  @Override
  public int matchScore(Object trackGroupInfo) {
    media.LoadListener requestedFormat = (media.LoadListener) target;
    trackselection.TrackOption trackInfo = (trackselection.TrackOption) trackGroupInfo;
    String language = trackInfo.language;
    if (!language.equals(requestedFormat.language)
        && !language.equals(trackselection.LanguageSupport.normalizedLanguage(requestedFormat))) {
      return 0;
    }
    return (trackInfo.isCompatible(requestedFormat, false) && trackInfo.isSupported(requestedFormat))
        ? 1
        : 0;
  }

  @Override
  public void onTrackSelected(Object result) {
    app.mediaview.TrackInfo videoTrack = null;
    switch (mode) {
      case 16:
        {
          AppUpdateActivity this2 = (AppUpdateActivity) target;
          activityresult.ActivityResult _result = (activityresult.ActivityResult) result;
          int requestCode = AppUpdateActivity.requestCode;

          // Below API 26 nothing is checked; from 26 on, lacking install permission shows a toast
          // and closes the screen.
          if (Build.VERSION.SDK_INT >= 26) {
            if (!this2.getPackageManager()
                .canRequestPackageInstalls()) {
              Toast.makeText(this2, "Permission not granted", Toast.LENGTH_SHORT)
                  .show();
              this2.finish();
            }
          }
          break;
        }
      case 17:
        {
          LiveStreamsActivity this2 = (LiveStreamsActivity) target;
          activityresult.ActivityResult _result = (activityresult.ActivityResult) result;
          int initial = LiveStreamsActivity.INITIAL_INDEX;

          if (_result.resultCode == Activity.RESULT_OK) {
            Intent data = _result.data;
            app.mediaview.TrackInfo audioTrack = null;
            // A missing data intent or an extra of another type throws inside the try and leaves
            // that track null.
            try {
              audioTrack = (app.mediaview.TrackInfo) data.getParcelableExtra("SELECTED_AUDIO_TRACK");
            } catch (Exception e) {
            }
            try {
              videoTrack = (app.mediaview.TrackInfo) data.getParcelableExtra("SELECTED_VIDEO_TRACK");
            } catch (Exception e) {
            }

            // The first argument is always null; only audio and video tracks come from the result.
            this2.applyTracks(
                null,
                audioTrack,
                videoTrack);
          }
          break;
        }
      default:
        {
          player.BasePlayerActivity this2 = (PlayerCatchupActivity) target;
          activityresult.ActivityResult _result = (activityresult.ActivityResult) result;
          int initial = PlayerCatchupActivity.INITIAL_INDEX;

          if (_result.resultCode == Activity.RESULT_OK) {
            Intent data = _result.data;
            app.mediaview.TrackInfo audioTrack = null;
            try {
              audioTrack = (app.mediaview.TrackInfo) data.getParcelableExtra("SELECTED_AUDIO_TRACK");
            } catch (Exception e) {
            }
            try {
              videoTrack = (app.mediaview.TrackInfo) data.getParcelableExtra("SELECTED_VIDEO_TRACK");
            } catch (Exception e) {
            }

            // Each track is applied only if it was read, so a result carrying one track leaves the
            // other unchanged.
            if (audioTrack != null) {
              this2.videoView.setTrack(audioTrack);
            }

            if (videoTrack != null) {
              this2.videoView.setTrack(videoTrack);
            }
          }
          break;
        }
    }
  }

  @Override
  public Object resolveRequest(
      MediaSessionHost session,
      ControllerInfo controller,
      int requestId) {
    switch (mode) {
      case 4:
        {
          return session.dispatchRequest(controller, (collect.FixedList) target);
        }
      default:
        {
          ControllerForwarder librarySessionCallback = (ControllerForwarder) target;
          future.ResultFuture result = future.ResultFuture.INSTANCE;
          // A released session gets neither the forward nor the result, but the same ResultFuture
          // instance is returned either way.
          if (!session.isReleased()) {
            librarySessionCallback.forward(session.sessionController, controller);
            ControllerRegistry.sendResult(
                session, controller, requestId, new PlaybackState(0));
          }
          return future.ResultFuture.INSTANCE;
        }
    }
  }

  @Override
  public Object execute() {
    switch (mode) {
      case 7:
        {
          storage.SqliteEventStore db =
              (storage.SqliteEventStore) (storage.MetricsStore) this.target;
          int fieldCount = metrics.ClientMetrics.FIELD_COUNT;
          ControllerManager logEventDropped = new ControllerManager(22);
          logEventDropped.source = null;
          logEventDropped.payload = new ArrayList<>();
          logEventDropped.worker = null;
          logEventDropped.label = "";

          HashMap countsMap = new HashMap<>();

          SQLiteDatabase db2 = db.getDatabase();
          // The collector runs inside the transaction; if it throws, endTransaction runs without
          // setTransactionSuccessful and the read is rolled back.
          db2.beginTransaction();
          try {
            metrics.ClientMetrics result =
                (metrics.ClientMetrics)
                    storage.SqliteEventStore.tryWithCursor(
                        db2.rawQuery(
                            "SELECT log_source, reason, events_dropped_count FROM log_event_dropped",
                            new String[0]),
                        new DroppedEventCollector(db, countsMap, logEventDropped, 6));
            db2.setTransactionSuccessful();
            return result;
          } finally {
            db2.endTransaction();
          }
        }
      case 8:
        {
          storage.SqliteEventStore db =
              (storage.SqliteEventStore) (storage.EventStore) this.target;
          // Cutoff is now minus cleanUpAgeMs: at now 10000000 and age 7200000, events stamped
          // before 2800000 go.
          long tryDeleteEventsRelatedToMaxRetries =
              db.clock.getTime()
                  - db.config.cleanUpAgeMs;

          SQLiteDatabase db2 = db.getDatabase();
          db2.beginTransaction();
          try {
            String[] strArr = {String.valueOf(tryDeleteEventsRelatedToMaxRetries)};
            Cursor cursor =
                db2.rawQuery(
                    "SELECT COUNT(*), transport_name FROM events WHERE timestamp_ms < ? GROUP BY transport_name",
                    strArr);
            try {
              while (cursor.moveToNext()) {
                int count = cursor.getInt(0);
                String transportName = cursor.getString(1);
                // Old events are counted per transport as dropped before deletion; the same cutoff
                // argument is used for both inside one transaction, so the counted and deleted
                // sets match.
                db.recordDroppedEvents(count, metrics.DropReason.MESSAGE_TOO_OLD, transportName);
              }
            } finally {
              cursor.close();
            }
            int deleted = db2.delete("events", "timestamp_ms < ?", strArr);
            db2.setTransactionSuccessful();
            // Returns the number of rows deleted.
            return deleted;
          } finally {
            db2.endTransaction();
          }
        }
      case 9:
        {
          storage.SqliteEventStore store =
              (storage.SqliteEventStore)
                  (storage.MetricsStore) ((upload.MetricsUploader) this.target).store;
          SQLiteDatabase db = store.getDatabase();
          db.beginTransaction();
          // Clearing dropped counts and stamping the upload time share one transaction, so either
          // both happen or neither does.
          try {
            db.compileStatement("DELETE FROM log_event_dropped").execute();
            db.compileStatement("UPDATE global_log_event_state SET last_metrics_upload_ms="
                    + store.clock.getTime()).execute();
            db.setTransactionSuccessful();
            return null;
          } finally {
            db.endTransaction();
          }
        }
      default:
        {
          final ControllerManager this2 = (ControllerManager) target;
          // Schedules an upload, attempt 1, for every transport context the store returns.
          for (v4.TransportContext taskQueue :
              (Iterable<v4.TransportContext>)
                  ((storage.SqliteEventStore) (storage.EventStore) this2.payload)
                      .inTransaction(new StoreOperation(11))) {
            ((scheduling.Uploader) this2.worker).schedule(taskQueue, 1, false);
          }
          break;
        }
    }
    return null;
  }

  @Override
  public Object then(tasks.Task result) {
    switch (mode) {
      case 11:
        {
          // A failed task yields false; a successful one deletes its report file and yields true
          // whether or not the delete worked.
          if (!result.isSuccessful()) {
            result.getException();
            return false;
          }
          crash.CrashReport reports = (crash.CrashReport) result.getResult();
          String sessionId = reports.sessionId;
          Log.isLoggable("FirebaseCrashlytics", 3);
          File file = reports.file;
          boolean del = file.delete();
          if (del) {
            file.getPath();
            Log.isLoggable("FirebaseCrashlytics", 3);
          } else {
            file.getPath();
          }
          return true;
        }
      case 12:
        {
          ((CountDownLatch) this.target).countDown();
          return null;
        }
      case 13:
        {
          crash.ReportCallable callable = (crash.ReportCallable) target;
          return (tasks.Task) callable.call();
        }
      default:
        {
          // After the runnable runs, control falls through to a completed task with a null result.
          Runnable runnable = (Runnable) target;
          runnable.run();
        }
    }
    return taskutil.TaskResults.forResult(null);
  }

  @Override
  public Object createInstance() {
    switch (mode) {
      case 25:
        {
          Constructor<?> constructor = (Constructor<?>) target;
          try {
            return constructor.newInstance();
          } catch (InstantiationException e) {
            throw new RuntimeException(
                "Failed to invoke constructor '"
                    + reflection.ReflectionSupport.constructorToString(constructor)
                    + "' with no args",
                e);
          } catch (InvocationTargetException e) {
            // The cause is unwrapped, so the constructor's own exception becomes the cause.
            throw new RuntimeException(
                "Failed to invoke constructor '"
                    + reflection.ReflectionSupport.constructorToString(constructor)
                    + "' with no args",
                e.getCause());
          } catch (IllegalAccessException e) {
            common.Matcher helper = reflection.ReflectionSupport.helper;
            throw new RuntimeException(
                "Unexpected IllegalAccessException occurred (Gson 2.13.2). Certain ReflectionAccessFilter features require Java >= 9 to work correctly. If you are not using ReflectionAccessFilter, report this to the Gson maintainers.",
                e);
          }
        }
      default:
        {
          Class type = (Class) target;
          try {
            // Any other mode allocates an instance without calling a constructor, and any failure
            // is wrapped with advice on how to register a creator.
            return construct.Allocator.INSTANCE.allocate(type);
          } catch (Exception e) {
            throw new RuntimeException(
                "Unable to create instance of "
                    + type
                    + ". Registering an InstanceCreator or a TypeAdapter for"
                    + " this type, or adding a no-args constructor may fix this problem.",
                e);
          }
        }
    }
  }

  @Override
  public Object combine(Object baseResult, Object sourceResults) {
    // The base result is delivered through a callback dispatcher on the combined future's
    // executor, then chained with the source results.
    return collect.FutureChain.chain(
        new callbacks.CallbackDispatcher(
            ((collect.CombinedFuture)
                    target)
                .executor,
            23,
            baseResult),
        (List) (Collection)
            sourceResults);
  }

  @Override
  public collect.FixedCollection createSelection(
      int manifestPathIndex,
      media.TrackGroup manifestTrackGroup,
      int[] selected) {
    manifest.SelectionParams selectorManifestTrackGroup = (manifest.SelectionParams) target;

    collect.FixedListBuilder tracks = collect.FixedList.builder();
    // One entry per track in the group; selected needs at least manifestTrackGroup.length entries
    // or indexing fails.
    for (int manifestTrackSelectionIndex = 0;
        manifestTrackSelectionIndex < manifestTrackGroup.length;
        manifestTrackSelectionIndex++) {
      tracks.add(
          new manifest.TrackSelectionEntry(
              manifestPathIndex,
              manifestTrackGroup,
              manifestTrackSelectionIndex,
              selectorManifestTrackGroup,
              selected[manifestTrackSelectionIndex]));
    }
    return tracks.build();
  }

  @Override
  public void onItemClick(widget.ItemListView parent, int position) {
    switch (mode) {
      case 19:
        {
          PlaylistHomeActivity this2 = (PlaylistHomeActivity) target;
          int FLAG = PlaylistHomeActivity.DEFAULT_FLAG;

          // The adapter item at position gates the branch, but the stream opened is the list's
          // selected item; a null selection shows an error.
          if (parent.getAdapter() != null
              && parent.getAdapter().getItem(position) instanceof IBaseStream) {
            Object stream = parent.getSelectedItem();
            if (stream != null) {
              if (stream instanceof SimpleLiveStream) {
                SimpleLiveStream liveStream = (LiveStream) stream;
                // A live stream's category and stream ids are stored on App.instance before
                // LiveStreamsActivity opens.
                App.instance.lastCategoryId =
                    liveStream.getCategoryId();
                App.instance.lastStreamId =
                    liveStream.getStreamId();

                Intent i = new Intent(this2, LiveStreamsActivity.class);
                this2.startActivity(i);
              } else if (stream instanceof SimpleVodStream) {
                SingleMovieActivity.launch(
                    this2,
                    (VodStream) stream);
              } else if (stream instanceof SimpleSeries) {
                SingleSeriesActivity.launch(
                    this2,
                    (Series) stream);
              }
            } else {
              this2.showError("invalid stream");
            }
          }
          break;
        }
      case 20:
        {
          SeriesSeasonsActivity this2 = (SeriesSeasonsActivity) target;
          HashMap __seasons = SeriesSeasonsActivity.savedSeasons;
          if (parent.getAdapter() != null) {
            String season =
                ((adapter.SettingItem) parent.getAdapter().getItem(position)).title;
            // The season title must be a key in seasons; the first pick builds the adapter from a
            // copy of the episodes, and later picks replace its items.
            List episodes = (List) this2.seasons.get(season);

            if (this2.adapter == null) {
              this2.adapter = new adapter.EpisodeListAdapter(this2, new ArrayList<>(episodes));
              this2.episodesList.setAdapter(this2.adapter);
            } else {
              this2.adapter.setItems(episodes);
            }

            this2.selectedSeason = season;
          }
          break;
        }
      case 21:
        {
          SingleMovieActivity this2 = (SingleMovieActivity) target;
          int DEFAULT_INDEX = SingleMovieActivity.DEFAULT_INDEX;
          if (parent.getAdapter() != null) {
            Object item = parent.getAdapter().getItem(position);
            // Items that are not streams are ignored.
            if (item instanceof IBaseStream) {
              SingleMovieActivity.launch(
                  this2,
                  (VodStream) item);
            }
          }
          break;
        }
      default:
        {
          SingleSeriesActivity this2 = (SingleSeriesActivity) target;
          int DEFAULT_INDEX = SingleSeriesActivity.DEFAULT_INDEX;
          if (parent.getAdapter() != null) {
            Object item = parent.getAdapter().getItem(position);
            // Items that are not streams are ignored.
            if (item instanceof IBaseStream) {
              SingleSeriesActivity.launch(
                  this2,
                  (Series) item);
            }
          }
          break;
        }
    }
  }
}
