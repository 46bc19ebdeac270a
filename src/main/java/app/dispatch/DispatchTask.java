package app.dispatch;

import android.app.job.JobParameters;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;
import android.os.ResultReceiver;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService;
import com.evroza.app.App;
import com.evroza.app.R;
import com.evroza.app.activity.AppUpdateActivity;
import com.evroza.app.activity.PlayerSubtitlesActivity;
import com.evroza.app.activity.subscription.LoginActivity;
import com.garmenix.lib.api.model.Subtitle;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CancellationException;
import java.util.concurrent.CountDownLatch;

import org.json.JSONObject;

import dispatcher.DispatchEvent;
import dispatcher.EventDispatcher;
import dispatcher.EventWrapper;
import download.DownloadHolder;
import download.DownloadItem;
import download.DownloadMap;
import prefs.PreferenceWriter;
import app.core.DownloadTracker;
import tracking.DownloadTask;
import provider.PathConfig;
import fonts.TypefaceHolder;
import codec.LockGuard;
import codec.LockHolder;
import codec.RequestSetter;
import app.ui.splash.SplashActivityDispatcher;
import app.listener.PlayerSubtitlesHolder;
import app.listener.VodActionCallback;
import text.Strings;
import tasks.TaskRunner;
import receivers.ResultReceiver2;
import adapter.SubtitleTrackAdapter;
import startup.Initializer;
import registry.Registry;
import loader.LoaderHost;
import loader.LoaderRequest;
import compat.MediaControllerHolder;
import audio.AudioHolder;
import bridge.EventBridge;
import common.Constants;
import common.Defaults;
import common.LoadListener;
import common.Sentinels;
import common.ValueHolder;
import app.streams.ItemSink;
import app.streams.ItemSourceImpl;
import app.streams.StreamWorker;
import messages.Message;
import futures.ControllerCallback;
import futures.ResultFuture;
import defaults.PlayerDefaults;
import events.Event;
import checks.Checks;
import app.mediaview.TrackInfo;
import util.Callback2;
import util.Consumer2;
import util.Logger;
import util.Tags;
import transport.Priority;
import sso.SsoStore;
import runtime.Scheduling;
import runtime.TaskQueue;
import playback.PlaybackController;
import playback.Payload;
import playback.SessionWrapper;
import scheduling.Command;
import scheduling.Scheduler;
import scheduling.Token;

// Runnable that performs one of several deferred actions, selected by kind.
public final class DispatchTask implements Runnable {

    public final int kind;
    public final Object target;
    public final Object argument;

    public DispatchTask(Object target, int kind, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                SessionWrapperTask wrapperTask = (SessionWrapperTask) target;
                Receiver controller = (Receiver) argument;
                if (!wrapperTask.cancelled) {
                    controller.receive(wrapperTask);
                }
            }
            return;
            case 1: {
                MediaSessionHost host = (MediaSessionHost) target;
                ControllerCallback vc = (ControllerCallback) argument;
                vc.onUpdate(host.snapshot());
            }
            return;
            case 2: {
                MediaSessionHost host = (MediaSessionHost) target;
                SessionController controllerInfo = (SessionController) argument;
                SessionStub stubImpl = host.stub;
                host.controller = controllerInfo;
                SessionCallbackStub controllerCb = new SessionCallbackStub(host, controllerInfo);
                controllerInfo.registerCallback(controllerCb);
                host.callback = controllerCb;
                try {
                    SessionBinder session = stubImpl.binder;
                    session.connect(0, controllerInfo);
                } catch (RemoteException ex) {
                    Logger.error("Exception in using media1 API", ex);
                }
                MediaControllerHolder mediaControllerHolder = (MediaControllerHolder) stubImpl.holder.target;
                mediaControllerHolder.session.setActive(true);
                host.playbackState = new PlaybackStateData(controllerInfo.getState(), 0, controllerInfo.getCurrentPosition(),
                        controllerInfo.getBufferedPosition(), controllerInfo.getBufferedPosition(),
                        0, controllerInfo.getErrorCode(), controllerInfo.getUpdateTime(), controllerInfo.getPlaybackSpeed(),
                        controllerInfo.getRepeatMode(), controllerInfo.getShuffleMode(), 0,
                        controllerInfo.supports(18) ? controllerInfo.getRate() : Constants.EMPTY,
                        controllerInfo.supports(22) ? controllerInfo.getVolume() : 1.0f, 1.0f,
                        controllerInfo.supports(21) ? controllerInfo.getMaxVolume() : Defaults.DEFAULT,
                        0, controllerInfo.supports(28) ? controllerInfo.getBufferedMs() : PlayerDefaults.EMPTY,
                        controllerInfo.getTimestamp(),
                        controllerInfo.supports(23) ? controllerInfo.getBitrate() : 0,
                        controllerInfo.getRouting(), controllerInfo.getPitch(),
                        1, controllerInfo.getActiveQueueId(), controllerInfo.getQueueTitle(),
                        controllerInfo.getRateHint(), controllerInfo.getAudioId(),
                        controllerInfo.getSubtitleCount(), controllerInfo.getFlags(),
                        controllerInfo.getMetadataHash(), controllerInfo.getSuffix(),
                        controllerInfo.supports(30) ? controllerInfo.getEvent() : Sentinels.EMPTY,
                        controllerInfo.getInfo());
                host.publish(controllerInfo.getId());
            }
            return;
            case 3: {
                MediaSessionHost host = (MediaSessionHost) target;
                Runnable runnable = (Runnable) argument;
                host.getClass();
                runnable.run();
            }
            return;
            case 4: {
                SessionResult sessionResult;
                ResultFuture resultFuture = (ResultFuture) target;
                ResultReceiver resultReceiver = (ResultReceiver) argument;
                try {
                    sessionResult = (SessionResult) resultFuture.value;
                    Checks.checkNotNull(sessionResult, "SessionResult must not be null");
                } catch (CancellationException ex) {
                    Logger.warn("Custom command cancelled", ex);
                    sessionResult = new SessionResult(1);
                } catch (RuntimeException ex) {
                    // Other runtime failures propagate unchanged.
                    throw ex;
                } catch (Exception ex) {
                    Logger.warn("Custom command failed", ex);
                    sessionResult = new SessionResult(-1);
                }
                resultReceiver.send(sessionResult.code, sessionResult.extras);
            }
            return;
            case 5: {
                ControllerRegistry registry = (ControllerRegistry) target;
                IControllerCallback controller = (IControllerCallback) argument;
                ControllerManager manager = registry.manager;
                ControllerInfo info = manager.findInfo(controller.asBinder());
                if (info != null) {
                    manager.removeController(info);
                }
            }
            return;
            case 6: {
                ControllerRegistry registry = (ControllerRegistry) target;
                ControllerInfo info = (ControllerInfo) argument;
                registry.manager.addController(info);
            }
            return;
            case 7: {
                LoaderRequest request = (LoaderRequest) target;
                LoadListener loader = (LoadListener) argument;
                LoaderHost host = request.host;
                if (host.state != 0 && !request.done) {
                    Looper looper = host.looper;
                    looper.getClass();
                    request.loader = host.start(looper, request.id, loader, false);
                    host.pending.add(request);
                }
            }
            return;
            case 8: {
                JobInfoSchedulerService saveJobService = (JobInfoSchedulerService) target;
                JobParameters jobParameters = (JobParameters) argument;
                int i = JobInfoSchedulerService.t;
                saveJobService.jobFinished(jobParameters, false);
            }
            return;
            case 9: {
                EventDispatcher request = (EventDispatcher) target;
                DispatchEvent wrapper = (DispatchEvent) argument;
                int i = EventDispatcher.BUFFER_SIZE;
                EventWrapper container = new EventWrapper(wrapper, request);
                request.queue.enqueue(container);
            }
            return;
            case 10: {
                DownloadHolder body = (DownloadHolder) target;
                DownloadItem item = (DownloadItem) argument;
                DownloadTracker downloadTracker = body.tracker;
                Uri videoUri = item.uri;
                DownloadMap downloadMap = (DownloadMap) downloadTracker.target;
                ((DownloadTask) downloadMap.target.downloads.get(videoUri)).setEnabled(true);
            }
            return;
            case 11: {
                PreferenceWriter manager = (PreferenceWriter) target;
                manager.write((String) argument, false);
                return;
            }
            case 12: {
                DownloadTask downloadTask = (DownloadTask) target;
                Uri uri = (Uri) argument;
                downloadTask.paused = false;
                downloadTask.load(uri);
                return;
            }
            case 13: {
                TypefaceHolder holder = (TypefaceHolder) target;
                holder.apply((Typeface) argument);
                return;
            }
            case 14: {
                Synchronizer item = (Synchronizer) target;
                DispatchTask syncTask = (DispatchTask) argument;
                ((LockHolder) item.holder).acquire();
                LockGuard guard = (LockGuard) item.guard;
                synchronized (guard.lock) {
                    guard.reset();
                    syncTask.run();
                }
                return;
            }
            case 15: {
                RequestSetter body = (RequestSetter) target;
                StreamWorker request = (StreamWorker) argument;
                body.result.set(body.build(request, body.request, 0));
                return;
            }
            case 16: {
                AppUpdateActivity upgradeActivity = (AppUpdateActivity) target;
                Handler handler = (Handler) argument;
                File file = new File(upgradeActivity.getCacheDir(), "update.apk");
                try {
                    URL url = new URL(upgradeActivity.updateUrl);
                    URLConnection downloadedFile = (HttpURLConnection) url.openConnection();
                    downloadedFile.connect();
                    int length = downloadedFile.getContentLength();
                    InputStream inputStream = new BufferedInputStream(downloadedFile.getInputStream());
                    FileOutputStream outputStream = new FileOutputStream(file);
                    byte[] data = new byte[4096];
                    long total = 0;
                    while (true) {
                        int count = inputStream.read(data);
                        if (count == -1) {
                            break;
                        }
                        total += (long) count;
                        int progress = (int) (total * 100L / (long) length);
                        handler.post(new ProgressUpdate(upgradeActivity, progress, 2));
                        outputStream.write(data, 0, count);
                    }
                    outputStream.close();
                    inputStream.close();
                    handler.post(new DispatchTask(upgradeActivity, 17, file));
                } catch (Exception ex) {
                    handler.post(new UpdateMessage(15, upgradeActivity));
                }
                return;
            }
            case 17: {
                AppUpdateActivity tab = (AppUpdateActivity) target;
                File txt = (File) argument;
                int i = AppUpdateActivity.requestCode;
                PathConfig pathConfig = FileProvider.getPathStrategy(tab, tab.getPackageName() + ".provider");
                String path = null;
                try {
                    path = txt.getCanonicalPath();
                } catch (IOException ex) {
                    throw new IllegalArgumentException("Failed to resolve canonical path for " + txt);
                }
                Map.Entry<String, File> mapping = null;
                for (Map.Entry mount : pathConfig.roots.entrySet()) {
                    String rootPath = ((File) mount.getValue()).getPath();
                    if (PathConfig.isChildPath(path, rootPath)
                            && (mapping == null || rootPath.length() > ((File) mapping.getValue()).getPath().length())) {
                        mapping = mount;
                    }
                }
                if (mapping == null) {
                    throw new IllegalArgumentException(Strings.concat("Failed to find configured root that contains ", path));
                }
                String mappingPath = ((File) mapping.getValue()).getPath();
                String subPath = mappingPath.endsWith("/") ?
                        path.substring(mappingPath.length()) : path.substring(mappingPath.length() + 1);
                StringBuilder pathBuilder = new StringBuilder();
                pathBuilder.append(Uri.encode(mapping.getKey()));
                pathBuilder.append('/');
                pathBuilder.append(Uri.encode(subPath, "/"));
                Uri authUri = new Uri.Builder().scheme("content").authority(pathConfig.authority).encodedPath(pathBuilder.toString()).build();
                Intent i2 = new Intent("android.intent.action.VIEW");
                i2.setDataAndType(authUri, "application/vnd.android.package-archive");
                i2.setFlags(1 << 28 | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                tab.startActivity(i2);
                tab.progressText.setText(tab.getString(R.string.download_complete));
            }
            return;
            case 18: {
                SplashActivityDispatcher activity = (SplashActivityDispatcher) target;
                List subtitles = (List) argument;
                PlayerSubtitlesActivity activity1 = (PlayerSubtitlesActivity) activity.target;
                if (subtitles == null || subtitles.isEmpty()) {
                    Toast.makeText(activity1, "No tracks for this stream", Toast.LENGTH_SHORT).show();
                    return;
                }
                int i = PlayerSubtitlesActivity.DEFAULT_INDEX;
                List<TrackInfo> tracks = new ArrayList();
                try {
                    for (Subtitle track : (List<Subtitle>) subtitles) {
                        TrackInfo info = new TrackInfo("[Ora Subtitle] " + track.getSubFileName(), track);
                        info.language = track.getLanguageName().substring(0, 2);
                        tracks.add(info);
                    }
                } catch (Exception ignored) {
                }
                SubtitleTrackAdapter subtitleTrackAdapter = new SubtitleTrackAdapter(tracks, new PlayerSubtitlesHolder(activity1, 2));
                activity1.oraAdapter = subtitleTrackAdapter;
                activity1.oraTracksList.setAdapter(subtitleTrackAdapter);
                activity1.oraTitleText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_back, 0, 0, 0);
            }
            return;
            case 19: {
                VodActionCallback callback = (VodActionCallback) target;
                Throwable throwable = (Throwable) argument;
                Toast.makeText((PlayerSubtitlesActivity) callback.target, throwable.getMessage(), Toast.LENGTH_LONG).show();
            }
            return;
            case 20: {
                TaskRunner runner = (TaskRunner) target;
                Runnable runnable = (Runnable) argument;
                runner.getClass();
                try {
                    runnable.run();
                } finally {
                    runner.release();
                }
            }
            return;
            case 21: {
                LoginActivity activity = (LoginActivity) target;
                Object[] data = (Object[]) argument;
                int i = LoginActivity.INITIAL_STATE;
                JSONObject json = (JSONObject) data[0];
                try {
                    SsoStore ssoStore = App.instance.getSsoStore();
                    String loginName = json.getString("login");
                    ssoStore.prefs.edit().putString("KEY_SSO_RESULT", loginName).apply();
                    App.instance.getSsoStore().prefs.edit().putInt("KEY_LOGIN_TYPE", 2).apply();
                    App.instance.refresh();
                } catch (Exception ex) {
                    Toast.makeText(activity, "Invalid response. Please try again.", Toast.LENGTH_LONG).show();
                    activity.finish();
                }
            }
            return;
            case 22: {
                Consumer2 consumer2 = (Consumer2) target;
                Object object = argument;
                consumer2.accept(object);
                return;
            }
            case 23: {
                ResultReceiver2 wrapper = (ResultReceiver2) target;
                Event event = (Event) argument;
                wrapper.onEvent(event);
                return;
            }
            case 24: {
                Initializer engine = (Initializer) target;
                CountDownLatch latch = (CountDownLatch) argument;
                try {
                    Registry registry = engine.registry;
                    TaskQueue taskQueue = ((TaskQueue) registry.queue).withPriority(Priority.HIGHEST);
                    Scheduling.getInstance().scheduler.schedule(taskQueue, 1);
                } catch (Exception ignored) {
                }
                latch.countDown();
            }
            return;
            case 25: {
                EventBridge subscription = (EventBridge) target;
                ValueHolder proxy = (ValueHolder) argument;
                ((ItemSink) subscription.sink).listeners.add(proxy);
                return;
            }
            case 26: {
                StreamWorker wrapper = (StreamWorker) target;
                Payload downloadRequest = (Payload) argument;
                ItemSourceImpl worker = (ItemSourceImpl) wrapper.secondary;
                String str = Tags.TAG;
                EventBridge.dispatch(((SessionWrapper) worker).controller.sessionId, downloadRequest);
            }
            return;
            case 27: {
                StreamWorker wrapper = (StreamWorker) target;
                ValueHolder subscription = (ValueHolder) argument;
                ItemSourceImpl worker = (ItemSourceImpl) wrapper.secondary;
                String str2 = Tags.TAG;
                PlaybackController controller = ((SessionWrapper) worker).controller;
                controller.listener = subscription;
                Message message = new Message(9, subscription);
                controller.handler.post(25, message);
            }
            return;
            case 28: {
                StreamWorker wrapper = (StreamWorker) target;
                String s = (String) argument;
                ItemSourceImpl worker = (ItemSourceImpl) wrapper.secondary;
                String str3 = Tags.TAG;
                Scheduler scheduler = ((SessionWrapper) worker).controller.scheduler;
                Token token = scheduler.newToken();
                Command job = new Command(token, s, 1);
                scheduler.submit(token, 1019, job);
            }
            return;
            default: {
                Context args = (Context) target;
                Callback2 callback2 = (Callback2) argument;
                AudioHolder.audioManager = (AudioManager) args.getSystemService("audio");
                callback2.invoke();
            }
        }
    }

    public DispatchTask(MediaSessionHost host, ControllerInfo info, Runnable runnable) {
        kind = 3;
        target = host;
        argument = runnable;
    }
}
