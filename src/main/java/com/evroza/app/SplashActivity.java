/*
 * Splash screen that shows the version and configures remote config. onCreate sets the one-hour
 * fetch interval, stores the bundled XML defaults and registers a realtime listener. It then
 * starts a chain that fetches and activates config and binds the completion listener to this
 * activity's lifecycle fragment. initRemoteConfig builds the update component once per process and
 * stores the AppUpdateManager. It then either opens language selection or posts a delayed runnable.
 * checkForAppUpdate dereferences appUpdateManager, which only initRemoteConfig assigns, so it must
 * run after that. sendDeviceInfo sends device details asynchronously, and openNextScreen chooses the
 * next screen and clears the first-run flag.
 */
package com.evroza.app;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.util.Log;
import android.widget.TextView;

import com.google.android.play.core.appupdate.AppContextModule;

import com.google.firebase.FirebaseApp;

import apistate.ApiState;

import com.google.android.play.core.appupdate.AppUpdateComponent;
import com.google.android.play.core.appupdate.AppUpdateComponentHolder;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.UpdateInfoRequest;
import com.google.android.play.core.appupdate.AppUpdateService;

import com.google.firebase.remoteconfig.internal.FetchContinuation;
import com.google.firebase.remoteconfig.internal.IndexedContinuation;
import callbacks.RemoteConfigCompleteListener;

import com.evroza.app.activity.LanguageSelectActivity;
import com.evroza.app.activity.PlaylistsActivity;
import com.evroza.app.activity.WhiteLabelActivity;
import com.garmenix.lib.api.ResponseHandler;
import com.garmenix.lib.api.ApiClient;
import com.garmenix.lib.api.model.DeviceInfo;

import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.remoteconfig.internal.ConfigContainer;
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler;

import com.google.android.play.core.appupdate.ServiceConnector;

import androidx.activity.result.contract.ActivityResultContracts;

import androidx.activity.EdgeToEdge;

import com.google.firebase.concurrent.FirebaseExecutors;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.BackStackRecord;

import com.google.android.gms.common.api.internal.SupportLifecycleFragmentImpl;

import java.io.IOException;
import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.WeakHashMap;

import androidx.activity.result.ActivityResultLauncher;

import com.google.android.play.core.common.PlayLogger;

import org.json.JSONException;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import com.google.firebase.remoteconfig.internal.ConfigRealtimeHandler;

import com.google.firebase.remoteconfig.ActivateContinuation;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.RemoteConfigComponent;

import runnables.UpdateCheckRunnable;

import com.google.firebase.remoteconfig.SettingsCallable;

import splash.ConfigUpdateListener;
import app.ui.ApiResultDispatcher;
import app.ui.splash.SplashUpdateCallback;

import com.google.android.gms.tasks.ListenerEntry;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskOnStopCallback;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.TaskExecutors;

import com.google.android.gms.tasks.Tasks;

import com.google.android.play.core.install.InstallException;

import com.google.android.play.core.appupdate.UpdateInfoListener;
import util.DeviceDetails;

public class SplashActivity extends AppCompatActivity {
  public static final int requestCode = 0;
  /**
   * This stays null until initRemoteConfig runs, and checkForAppUpdate uses it without a null
   * check.
   */
  public AppUpdateManager appUpdateManager;

  public final void openNextScreen() {
    // A null message or one that is only whitespace counts as no white-label message.
    if (App.instance.loginResponse.getWhiteLabelMessage() == null ||
        App.instance.loginResponse.getWhiteLabelMessage().trim().isEmpty()) {
      // finishAffinity clears the task's activity stack before the playlist screen opens. The
      // white-label path keeps the stack.
      finishAffinity();
      startActivity(new Intent(this, PlaylistsActivity.class));
    } else {
      startActivity(new Intent(this, WhiteLabelActivity.class));
    }

    // The first-run flag is cleared on both paths, after the next activity has been started.
    App.instance.getSettings().prefs.edit().putBoolean("KEY_FIRST_RUN", false).apply();
    finish();
  }

  @Override
  public final void onCreate(Bundle bundle) {
    super.onCreate(bundle);
    EdgeToEdge.enable(this);
    this.setContentView(R.layout.activity_splash);
    TextView textView = this.findViewById(R.id.txtVersion);
    // The same literal is sent as the device version in sendDeviceInfo, so change both together.
    textView.setText("Version: 2.1000168-r");

    FirebaseRemoteConfig config = ((RemoteConfigComponent) FirebaseApp.getInstance().get(RemoteConfigComponent.class)).getDefault();
    FirebaseRemoteConfigSettings settingsBuilder = new FirebaseRemoteConfigSettings();
    int[] retryIntervals = ConfigFetchHandler.BACKOFF_TIME_DURATIONS_IN_MINUTES;
    // Only this interval is copied into the settings object handed to SettingsCallable, so a value
    // of 3600 reaches the config as one hour.
    settingsBuilder.minimumFetchIntervalSeconds = 3600L;
    FirebaseRemoteConfigSettings settings = new FirebaseRemoteConfigSettings();
    settings.minimumFetchIntervalSeconds = settingsBuilder.minimumFetchIntervalSeconds;
    // The settings write runs on config's executor, not on this thread.
    Tasks.call(config.executor, new SettingsCallable(config, 2, settings));

    // Read the bundled key/value defaults from res/xml/remote_config_defaults
    Context context = config.context;
    HashMap<String, String> defaults = new HashMap<>();
    // A parse or read failure stops parsing but keeps the entries collected so far. Those entries
    // are still stored below.
    try {
      Resources resources = context.getResources();
      if (resources != null) {
        XmlPullParser parser = resources.getXml(R.xml.remote_config_defaults);
        String tagName = null;
        String key = null;
        String value = null;
        // Each text event is assigned to key or value according to the latest start tag. tagName
        // is reset at every end tag, so whitespace between elements is ignored.
        for (int eventType = parser.getEventType(); eventType != XmlPullParser.END_DOCUMENT; eventType = parser.next()) {
          if (eventType == XmlPullParser.START_TAG) {
            tagName = parser.getName();
          } else if (eventType == XmlPullParser.END_TAG) {
            if (parser.getName().equals("entry")) {
              // An entry missing its key or value is dropped. A repeated key overwrites the
              // earlier value in the HashMap.
              if (key != null && value != null) {
                defaults.put(key, value);
              }
              key = null;
              value = null;
            }
            tagName = null;
          } else if (eventType == XmlPullParser.TEXT && tagName != null) {
            switch (tagName) {
              case "key":
                key = parser.getText();
                break;
              case "value":
                value = parser.getText();
                break;
            }
          }
        }
      }
    } catch (XmlPullParserException | IOException ignored) {
    }

    try {
      ConfigContainer.Builder builder = ConfigContainer.newBuilder();
      // The map becomes a JSONObject whose values all stay strings.
      builder.builderConfigsJson = new JSONObject(defaults);
      ConfigContainer configBundle = builder.build();
      config.defaultConfigsCache.put(configBundle).onSuccessTask(FirebaseExecutors.DirectExecutor.INSTANCE, new IndexedContinuation(23));
    } catch (JSONException e) {
      // The JSON failure is not reported, and onCreate goes on to the realtime and fetch steps.
      Tasks.forResult(null);
    }

    ConfigUpdateListener updateListener = new ConfigUpdateListener(this, config);
    ConfigRealtimeHandler realtimeHandler = config.configRealtimeHandler;
    // Adding the listener and calling beginRealtime happen together under the handler's monitor.
    synchronized (realtimeHandler) {
      realtimeHandler.listeners.add(updateListener);
      realtimeHandler.beginRealtime();
    }

    ConfigFetchHandler fetcher = config.fetchHandler;
    // This reads the persisted interval, falling back to the class default, and passes it to
    // FetchContinuation.
    long minimumInterval = fetcher.frcMetadata.prefs.getLong("minimum_fetch_interval_in_seconds", ConfigFetchHandler.DEFAULT_MINIMUM_FETCH_INTERVAL_IN_SECONDS);
    // The headers are copied, so adding the fetch-type header leaves the fetcher's own
    // customHttpHeaders map unchanged.
    HashMap headers = new HashMap<>(fetcher.customHttpHeaders);
    headers.put("X-Firebase-RC-Fetch-Type", "BASE/1");
    // The chain loads the cached fetch, runs FetchContinuation on the fetcher's executor, runs
    // IndexedContinuation(24) on the calling thread and then activates the config on config's
    // executor.
    Task fetchTask = fetcher.fetchedConfigsCache.get()
        .continueWithTask(fetcher.executor, new FetchContinuation(fetcher, minimumInterval, headers))
        .onSuccessTask(FirebaseExecutors.DirectExecutor.INSTANCE, new IndexedContinuation(24))
        .onSuccessTask(config.executor, new ActivateContinuation(config));
    RemoteConfigCompleteListener completeListener = new RemoteConfigCompleteListener(this, 26, config);
    ListenerEntry entry = new ListenerEntry(TaskExecutors.MAIN_THREAD, completeListener);
    // The entry is only queued here. flushListeners runs at the end, after the entry has been
    // registered with the stop callback.
    fetchTask.listenerQueue.add(entry);

    // Tie the listener to this activity's lifecycle so it is dropped on stop
    WeakHashMap instanceMap = SupportLifecycleFragmentImpl.instances;
    // The fragment is cached per activity and held weakly. If there is no cache entry or it has
    // been cleared, the fragment is looked up by tag.
    Reference reference = (WeakReference) instanceMap.get(this);
    SupportLifecycleFragmentImpl fragment;
    if (reference == null || (fragment = (SupportLifecycleFragmentImpl) reference.get()) == null) {
      try {
        fragment = (SupportLifecycleFragmentImpl) getSupportFragmentManager().findFragmentByTag("SupportLifecycleFragmentImpl");
      } catch (ClassCastException e) {
        throw new IllegalStateException("Fragment with tag SupportLifecycleFragmentImpl is not a SupportLifecycleFragmentImpl", e);
      }
      // A fragment that is being removed is not reused. A new one is added and committed instead.
      if (fragment == null || fragment.removing) {
        fragment = new SupportLifecycleFragmentImpl();
        FragmentManager manager = getSupportFragmentManager();
        BackStackRecord transaction = new BackStackRecord(manager);
        transaction.doAddOp(0, fragment, "SupportLifecycleFragmentImpl", 1);
        transaction.commitInternal(true);
      }
      // The cache is refreshed only on this lookup path.
      instanceMap.put(this, new WeakReference<>(fragment));
    }

    TaskOnStopCallback stopCallback;
    // The callback is looked up under the fragment's monitor, and a new TaskOnStopCallback is
    // built if none is registered.
    synchronized (fragment) {
      stopCallback = TaskOnStopCallback.class.cast(fragment.callbacks.get("TaskOnStopCallback"));
      if (stopCallback == null) {
        stopCallback = new TaskOnStopCallback(fragment);
      }
    }
    synchronized (stopCallback.listeners) {
      // The entry is held weakly, so the callback does not keep the listener alive.
      stopCallback.listeners.add(new WeakReference<>(entry));
    }
    fetchTask.flushListeners();
  }

  /**
   * The two launchers differ only in their SplashCallback index, 0 and 1. The update-info
   * completion below uses index 2.
   */
  public final ActivityResultLauncher updateLauncher = registerForResult(new SplashUpdateCallback(this, 0), new ActivityResultContracts.StartActivityForResult(1));
  public final ActivityResultLauncher languageLauncher = registerForResult(new SplashUpdateCallback(this, 1), new ActivityResultContracts.StartActivityForResult(1));

  // Asks the update service for app update info and reports back to the activity
  public static void checkForAppUpdate(SplashActivity activity) {
    AppUpdateManager manager = activity.appUpdateManager;
    AppUpdateService service = manager.service;
    String packageName = manager.context.getPackageName();
    PlayLogger logger = AppUpdateService.logger;
    ServiceConnector connector = service.connector;
    Task updateInfoTask;
    // Without a connector, the task fails at once with InstallException(-9) and the service is
    // never contacted. The error is logged only when the PlayCore tag allows ERROR.
    if (connector == null) {
      Object[] args = {-9};
      if (Log.isLoggable("PlayCore", Log.ERROR)) {
        PlayLogger.logError(logger.tag, "onError(%d)", args);
      }
      updateInfoTask = Tasks.forException(new InstallException(-9));
    } else {
      logger.info("requestUpdateInfo(%s)", packageName);
      TaskCompletionSource source = new TaskCompletionSource();
      // The request is wrapped twice, with the inner request for the service and the outer one
      // posted to the connector's handler. Both complete through the same source.
      UpdateInfoRequest request = new UpdateInfoRequest(service, source, packageName, source);
      UpdateInfoRequest connectedRequest = new UpdateInfoRequest(connector, source, source, request);
      connector.getHandler().post(connectedRequest);
      updateInfoTask = source.task;
    }
    UpdateInfoListener infoListener = new UpdateInfoListener(22);
    // The success listener runs on the main thread, and the completion callback fires on success
    // and on failure.
    updateInfoTask.addOnSuccessListener(TaskExecutors.MAIN_THREAD, infoListener);
    updateInfoTask.addOnCompleteListener(new SplashUpdateCallback(activity, 2));
  }

  public final void sendDeviceInfo() {
    DeviceInfo deviceInfo = new DeviceInfo();
    // The same incremental build string fills both the local set and firmware fields.
    String incrementalVersion = Build.VERSION.INCREMENTAL;
    deviceInfo.setLocalSet(incrementalVersion);
    deviceInfo.setFirmware(incrementalVersion);
    deviceInfo.setModel(DeviceDetails.getDeviceModel());
    deviceInfo.setRealmodel(DeviceDetails.getDeviceModel());
    deviceInfo.setTvVersion("");
    deviceInfo.setVersion("2.1000168-r");
    // The android_id value fills both the serial and mac fields.
    deviceInfo.setSerial(Settings.Secure.getString(App.instance.getContentResolver(), Settings.Secure.ANDROID_ID));
    deviceInfo.setMac(Settings.Secure.getString(App.instance.getContentResolver(), Settings.Secure.ANDROID_ID));
    deviceInfo.setSoftwareVersion(1000168);
    deviceInfo.setOsVersion(String.valueOf(Build.VERSION.SDK_INT));
    deviceInfo.setPlatform("ANDROID_STB");
    deviceInfo.setFromPlayStore(App.instance.isFromPlayStore());
    deviceInfo.setApplicationName("IBO_ONE");
    ApiClient apiClient = App.instance.getApi();
    ApiResultDispatcher callback = new ApiResultDispatcher(0, this);
    // ApiState.current is cleared before the request is enqueued.
    ApiState.current = null;
    // The call is asynchronous, and its result reaches ApiResultDispatcher through ResponseHandler.
    apiClient.service.registerDevice(deviceInfo).enqueue(new ResponseHandler(apiClient, callback, 16));
  }

  public final void initRemoteConfig(FirebaseRemoteConfig config) {
    // This sets the same value that the App constructor assigns.
    App.instance.baseUrl = "https://media.example/";
    AppUpdateComponent component;
    // The class lock allows only one AppUpdateComponent per process. It prefers the application
    // context and falls back to this activity if that is null.
    synchronized (AppUpdateComponentHolder.class) {
      if (AppUpdateComponentHolder.component == null) {
        Context applicationContext = getApplicationContext();
        AppContextModule holder = new AppContextModule(applicationContext == null ? this : applicationContext, '\0');
        AppUpdateComponentHolder.component = new AppUpdateComponent(holder);
      }
      component = AppUpdateComponentHolder.component;
    }
    this.appUpdateManager = component.managerProvider.get();
    // A blank language opens language selection. Otherwise UpdateCheckRunnable(21) is posted to the
    // main looper after 1000 ms.
    if (App.instance.getSettings().getLanguage().trim().isEmpty()) {
      Intent languageIntent = new Intent(this, LanguageSelectActivity.class);
      this.languageLauncher.launch(languageIntent);
    } else {
      new Handler(Looper.getMainLooper()).postDelayed(new UpdateCheckRunnable(21, this), 1000);
    }
  }
}
