/*
 * Finishes requests for three screens chosen by kind: 0 a PlayerSubtitlesActivity, 1 a
 * PlaylistsActivity and 2 a ParentPasswordFragment, with target cast to that type. Only kind 2
 * reacts to success, by saving the payload as the parent password. onFinally clears each screen's
 * loading flag, and onError reports the failure in a way that depends on the kind. The two extra
 * methods rely on other pairings: saveSeriesFavorites expects a StreamWorker target, and
 * switchServer expects a PlaylistsActivity target with a Status payload.
 */
package app.listener;

import android.content.Intent;

import app.dispatch.DispatchTask;
import app.streams.StreamWorker;
import adapter.LanguageServerAdapter;
import com.evroza.app.App;
import com.evroza.app.R;
import com.evroza.app.activity.PlayerSubtitlesActivity;
import com.evroza.app.activity.PlaylistHomeActivity;
import com.evroza.app.activity.PlaylistsActivity;
import com.calroria.xtream.api.model.Status;
import com.garmenix.lib.api.model.SeriesHistory;
import com.garmenix.lib.api.model.Server;
import iptv.library.ServerConfig;
import iptv.library.StreamRepository;
import com.google.gson.JsonIOException;
import com.google.gson.Gson;
import writer.StringBuilderWriter;
import base.BaseView;
import settings.AppPreferences;
import callback.ListResultCallback;
import settings.ParentPasswordFragment;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class PayloadRequestCallback extends BaseView {
    public final int kind;
    public final Object target;
    public final Object payload;

    public PayloadRequestCallback(Object target, int kind, Object payload) {
        super(0);
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public void onRequestCompleted() {
        switch (kind) {
            case 2:
                // The payload must be the new password String, and it is stored before the
                // confirmation message is shown.
                App.instance.prefs.setParentPassword((String) payload);
                ParentPasswordFragment fragment = (ParentPasswordFragment) target;
                fragment.showMessage(fragment.getString(R.string.parent_password_changed));
                return;
            default:
                return;
        }
    }

    @Override
    public void onFinally() {
        switch (kind) {
            case 0:
                PlayerSubtitlesActivity activity = (PlayerSubtitlesActivity) target;
                activity.setLoading(false);
                return;
            case 1:
                PlaylistsActivity playlistsActivity = (PlaylistsActivity) target;
                playlistsActivity.setLoading(false);
                return;
            case 2:
                ParentPasswordFragment fragment = (ParentPasswordFragment) target;

                fragment.setLoading(false);
                return;
            default:
                return;
        }
    }

    @Override
    public void onError(int code, Throwable error) {
        switch (kind) {
            case 0:
                PlayerSubtitlesActivity activity = (PlayerSubtitlesActivity) target;

                // The subtitles screen hands the error to a DispatchTask run on its UI thread
                // instead of showing it directly.
                activity.runOnUiThread(new DispatchTask(this, 19, error));
                return;
            case 1:
                PlaylistsActivity playlistsActivity = (PlaylistsActivity) target;

                playlistsActivity.showError(error.getMessage());
                return;
            case 2:
                ParentPasswordFragment fragment = (ParentPasswordFragment) target;

                fragment.showMessage(error.getMessage());
                return;
            default:
                return;
        }
    }

    /**
     * Used with a StreamWorker target and an optional ListResultCallback payload. Entries are
     * appended to the shared static favoriteSeries list and nothing is removed, so the callback
     * receives the whole list, not only these entries.
     */
    public void saveSeriesFavorites(HashMap seriesMap) {
        // Each map value must be a SeriesHistory, and it is turned into a stream entry by
        // buildStream; the map keys are not used.
        for (Object series : seriesMap.values()) {
            SeriesHistory seriesHistory = (SeriesHistory) series;
            StreamWorker.favoriteSeries.add(SeriesHistory.buildStream(seriesHistory));
        }
        // The broadcast tags the load with TYPE SERIES and is sent through the App held in the
        // worker's primary field.
        Intent intent = new Intent("ACTION_FAVORITE_LOAD");
        intent.putExtra("TYPE", "SERIES");
        ((App) ((StreamWorker) this.target).primary).sendBroadcast(intent);
        ListResultCallback listResultCallback = (ListResultCallback) this.payload;
        if (listResultCallback != null) {
            listResultCallback.onResult(StreamWorker.favoriteSeries);
        }
    }

    public void switchServer(Server selectedServer) {
        Status status = (Status) this.payload;
        PlaylistsActivity activity = (PlaylistsActivity) target;

        // A null server, or one whose domain fails isValidDomain, skips everything below and only
        // shows the Invalid server error.
        if (selectedServer != null && ServerConfig.isValidDomain(selectedServer.getDomain())) {
            String id = selectedServer.getId().toString();
            // Timezone and expiry come from the Status payload, which must be non-null here or a
            // NullPointerException is thrown.
            ServerConfig newServerConfig = new ServerConfig(id, selectedServer.getName(), selectedServer.getDomain(),
                    selectedServer.getUsername(), selectedServer.getPassword(),
                    status.getServerInfo().getTimezone(), status.getUserInfo().getExpDate());
            List<String> allowedOutputFormats = status.getUserInfo().getAllowedOutputFormats();
            // The formats fall back to an empty list when the new config has none, and a non-null
            // list from the user info replaces whatever is there.
            if (newServerConfig.allowedOutputFormats == null) {
                newServerConfig.allowedOutputFormats = new ArrayList<>();
            }
            if (allowedOutputFormats != null) {
                newServerConfig.allowedOutputFormats = allowedOutputFormats;
            }

            // Store the selected server as JSON in the preferences
            AppPreferences settings = App.instance.getSettings();
            Gson mapper = new Gson();
            // Gson writes the config into this builder through a JsonWriter, giving the string
            // stored under KEY_SERVER.
            StringBuilder builder = new StringBuilder();
            try {
                mapper.toJson(newServerConfig, ServerConfig.class, mapper.newJsonWriter(new StringBuilderWriter(builder)));
            } catch (IOException e) {
                // A write failure surfaces as the unchecked JsonIOException.
                throw new JsonIOException(e);
            }
            String serverJson = builder.toString();
            settings.prefs.edit().putString("KEY_SERVER", serverJson).apply();

            StreamRepository streamRepository = App.instance.getStreamRepository();
            // The appdb database is deleted and the repository reset, so the old database file is
            // gone before the new server is saved.
            streamRepository.context.deleteDatabase("appdb");
            streamRepository.reset();
            streamRepository.saveServer(newServerConfig);
            // The cached config field is cleared, and the selection and category are reset, before
            // getServerConfig is read below.
            App.instance.serverConfig = null;
            activity.setTitle(selectedServer.getName());
            App.instance.selectedIndex = 0;
            App.instance.selectedCategoryId = "";

            LanguageServerAdapter adapter = activity.playlistsAdapter;
            try {
                // The id was stored as the string form of getId. If it does not parse as an int,
                // or the config lookup throws, the exception is swallowed and the adapter keeps
                // its previous selection.
                adapter.selected = Integer.parseInt(App.instance.getServerConfig().id);
            } catch (Exception ignored) {
            }
            adapter.notifyDataSetChanged();

            Intent homeIntent = new Intent(activity, PlaylistHomeActivity.class);
            // The home screen starts with NEW_TASK and SINGLE_TOP, and the playlists screen is not
            // finished here.
            homeIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            activity.startActivity(homeIntent);
            return;
        }
        activity.showError("Invalid server");
    }
}
