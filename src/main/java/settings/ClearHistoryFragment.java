/*
 * Builds a page with one button per stream type (LIVE, VOD, SERIES). A click asks the end-user API
 * to clear that type's history for the selected server and shows the spinner while the request is
 * queued.
 */
package settings;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import app.ui.ApiResultDispatcher;

import com.evroza.app.App;
import com.garmenix.lib.api.ApiClient;
import com.garmenix.lib.api.RetrofitCallback;

import iptv.library.ServerConfig;

/**
 * Clear history section: the watch history of live channels, movies or series of the current
 * playlist is deleted on the end-user API (ApiResultDispatcher kind 11 reports the answer).
 */
public final class ClearHistoryFragment extends SettingsFragment {

    @Override
    protected View createContent(Context context) {
        LinearLayout page = column(context);
        addText(page, "Clear History");
        addButton(page, "Live", new ClearClick("LIVE"));
        addButton(page, "Movies", new ClearClick("VOD"));
        addButton(page, "Series", new ClearClick("SERIES"));
        return page;
    }

    /**
     * Needs a selected server. Without one it shows a message and returns, so no request is sent
     * and the spinner stays off.
     */
    void clearHistory(String streamType) {
        ServerConfig server = App.instance.getServerConfig();
        if (server == null) {
            showMessage("No server selected.");
            return;
        }
        // The spinner turns on before the call is queued. The dispatcher gets this fragment, so it
        // can reach the section when the answer arrives.
        setLoading(true);
        ApiClient api = App.instance.getApiClient();
        api.service.clearHistory(server.id, "ALL", streamType)
                .enqueue(new RetrofitCallback(api, new ApiResultDispatcher(11, this), 4));
    }

    /**
     * Each button holds its own type string, given at construction, so one clearHistory method
     * serves all three buttons.
     */
    private final class ClearClick implements View.OnClickListener {
        private final String streamType;

        ClearClick(String streamType) {
            this.streamType = streamType;
        }

        @Override
        public void onClick(View view) {
            clearHistory(streamType);
        }
    }
}
