/*
 * Runs one deferred action chosen by kind, and each case casts target and argument to the types it
 * expects, so a task built with a mismatched pair throws a ClassCastException. The update flow is
 * chained: kind 16 downloads the update package on whatever thread calls run, posting progress to
 * the given Handler, and then posts a kind 17 task carrying the saved file. That task builds a
 * content URI for the file and starts the package installer. Kind 18 fills a player screen's
 * subtitle list, kind 19 shows an error message, and kind 21 stores a login result and restarts
 * the app.
 */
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

import app.ui.ApiResultDispatcher;
import app.listener.PlayerSubtitlesHolder;
import app.listener.PayloadRequestCallback;
import util.Strings;
import adapter.SubtitleTrackAdapter;
import app.streams.StreamWorker;
import app.mediaview.TrackInfo;
import settings.AppPreferences;

// Runnable that performs one of several deferred actions, selected by kind.
public final class DispatchTask implements Runnable {

    /**
     * Selects the action in run; because the switch has no default, values other than 16, 17, 18,
     * 19 and 21 make run do nothing.
     */
    public final int kind;
    /**
     * Object the action works on, cast per kind: an AppUpdateActivity for 16 and 17, an
     * ApiResultDispatcher for 18, a PayloadRequestCallback for 19 and a LoginActivity for 21.
     */
    public final Object target;
    /**
     * Second input, also cast per kind: a Handler, a File, a List of Subtitle, a Throwable, or an
     * Object array whose first element is a JSONObject.
     */
    public final Object argument;

    /**
     * Parameters come in the order target, kind, argument, which differs from the field order, so
     * callers must pass target first.
     */
    public DispatchTask(Object target, int kind, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 16: {
                AppUpdateActivity upgradeActivity = (AppUpdateActivity) target;
                Handler handler = (Handler) argument;
                // Uses a fixed name in the app cache directory, so each download truncates and
                // replaces the previous file.
                File file = new File(upgradeActivity.getCacheDir(), "update.apk");
                try {
                    URL url = new URL(upgradeActivity.updateUrl);
                    URLConnection connection = url.openConnection();
                    connection.connect();
                    // Holds -1 when the server sends no length.
                    int length = connection.getContentLength();
                    InputStream inputStream = new BufferedInputStream(connection.getInputStream());
                    FileOutputStream outputStream = new FileOutputStream(file);
                    byte[] data = new byte[4096];
                    long total = 0;
                    while (true) {
                        int count = inputStream.read(data);
                        if (count == -1) {
                            break;
                        }
                        total += (long) count;
                        // Without a content length (-1) the progress stays at 0.
                        int progress = length > 0 ? (int) (total * 100L / (long) length) : 0;
                        // Progress is posted once per chunk, before that chunk is written; with a
                        // length of 8192, the first 4096-byte read posts 50.
                        handler.post(new ProgressUpdate(upgradeActivity, progress, 2));
                        outputStream.write(data, 0, count);
                    }
                    outputStream.close();
                    inputStream.close();
                    // The install step is queued only after both streams close, so it runs on the
                    // handler's thread against the complete file.
                    handler.post(new DispatchTask(upgradeActivity, 17, file));
                } catch (Exception ex) {
                    // Any failure, such as a malformed URL or an I/O error partway through the
                    // download, posts an UpdateMessage instead of the install step.
                    handler.post(new UpdateMessage(15, upgradeActivity));
                }
                return;
            }
            case 17: {
                AppUpdateActivity activity = (AppUpdateActivity) target;
                File apkFile = (File) argument;
                // Looks up the root mappings registered for the authority formed from the package
                // name plus .provider.
                FileProvider.SimplePathStrategy pathConfig = FileProvider.getPathStrategy(activity, activity.getPackageName() + ".provider");
                String path = null;
                try {
                    path = apkFile.getCanonicalPath();
                } catch (IOException ex) {
                    throw new IllegalArgumentException("Failed to resolve canonical path for " + apkFile);
                }
                Map.Entry<String, File> mapping = null;
                // Keeps the longest root path that contains the file, so a nested root wins over
                // its parent.
                for (Map.Entry mount : pathConfig.roots.entrySet()) {
                    String rootPath = ((File) mount.getValue()).getPath();
                    if (FileProvider.SimplePathStrategy.belongsToRoot(path, rootPath)
                            && (mapping == null || rootPath.length() > ((File) mapping.getValue()).getPath().length())) {
                        mapping = mount;
                    }
                }
                if (mapping == null) {
                    throw new IllegalArgumentException(Strings.concat("Failed to find configured root that contains ", path));
                }
                String mappingPath = ((File) mapping.getValue()).getPath();
                // Strips the root prefix and its separator: with root /a/cache and path
                // /a/cache/update.apk this gives update.apk, and a root named cache then yields
                // the encoded path cache/update.apk, keeping slashes unescaped.
                String subPath = mappingPath.endsWith("/") ?
                        path.substring(mappingPath.length()) : path.substring(mappingPath.length() + 1);
                StringBuilder pathBuilder = new StringBuilder();
                pathBuilder.append(Uri.encode(mapping.getKey()));
                pathBuilder.append('/');
                pathBuilder.append(Uri.encode(subPath, "/"));
                Uri authUri = new Uri.Builder().scheme("content").authority(pathConfig.authority).encodedPath(pathBuilder.toString()).build();
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setDataAndType(authUri, "application/vnd.android.package-archive");
                // NEW_TASK starts the installer in its own task, and the read grant lets it open
                // the content URI.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                activity.startActivity(intent);
                // Runs once startActivity returns, not when installation finishes.
                activity.progressText.setText(activity.getString(R.string.download_complete));
            }
            return;
            case 18: {
                ApiResultDispatcher dispatcher = (ApiResultDispatcher) target;
                List subtitles = (List) argument;
                PlayerSubtitlesActivity activity = (PlayerSubtitlesActivity) dispatcher.target;
                // A null or empty list stops here with a toast and leaves the current adapter in
                // place.
                if (subtitles == null || subtitles.isEmpty()) {
                    Toast.makeText(activity, "No tracks for this stream", Toast.LENGTH_SHORT).show();
                    return;
                }
                ArrayList<TrackInfo> tracks = new ArrayList();
                // An exception during conversion ends the loop silently, so the adapter receives
                // only the tracks built before the failure.
                try {
                    for (Subtitle track : (List<Subtitle>) subtitles) {
                        TrackInfo info = new TrackInfo("[Ora Subtitle] " + track.getSubFileName(), track);
                        // A missing or shorter language name is kept as it is.
                        String languageName = track.getLanguageName();
                        info.language = languageName != null && languageName.length() > 2 ? languageName.substring(0, 2) : languageName;
                        // For example, a language name of English is stored as En.
                        tracks.add(info);
                    }
                } catch (Exception ignored) {
                }
                SubtitleTrackAdapter subtitleTrackAdapter = new SubtitleTrackAdapter(tracks, new PlayerSubtitlesHolder(activity, 2));
                activity.oraAdapter = subtitleTrackAdapter;
                activity.oraTracksList.setAdapter(subtitleTrackAdapter);
                activity.oraTitleText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_back, 0, 0, 0);
            }
            return;
            case 19: {
                PayloadRequestCallback callback = (PayloadRequestCallback) target;
                Throwable throwable = (Throwable) argument;
                // Shows the failure message on the PlayerSubtitlesActivity held by the callback.
                Toast.makeText((PlayerSubtitlesActivity) callback.target, throwable.getMessage(), Toast.LENGTH_LONG).show();
            }
            return;
            case 21: {
                LoginActivity activity = (LoginActivity) target;
                Object[] data = (Object[]) argument;
                JSONObject json = (JSONObject) data[0];
                try {
                    AppPreferences settings = App.instance.getSettings();
                    // getString throws when login is absent; the catch then toasts and finishes
                    // the activity, and nothing is saved and no restart happens.
                    String loginName = json.getString("login");
                    settings.prefs.edit().putString("KEY_SSO_RESULT", loginName).apply();
                    // Both preferences are queued with apply before restart is called, and the
                    // second write runs only if the first line did not throw.
                    App.instance.getSettings().prefs.edit().putInt("KEY_LOGIN_TYPE", 2).apply();
                    App.instance.restart();
                } catch (Exception ex) {
                    Toast.makeText(activity, "Invalid response. Please try again.", Toast.LENGTH_LONG).show();
                    activity.finish();
                }
            }
            return;
        }
    }

}
