/*
 * Handles three buttons on the playlist-add screen, chosen by the int action. Action 0 opens the
 * panel address in an app the user picks. Action 1 pastes a playlist link from the clipboard into
 * the form. Any other action reads the form, checks it and sends a new Server to the API. It reads
 * and writes the activity's selectedTab and input fields, so the tab must be set before the submit
 * path can collect values.
 */
package app.listener;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.evroza.app.App;
import com.evroza.app.activity.PlaylistAddActivity;
import com.garmenix.lib.api.ApiClient;
import com.garmenix.lib.api.ResponseHandler;
import com.garmenix.lib.api.model.Server;

import app.ui.ApiResultDispatcher;
import iptv.library.ServerConfig;

public final class PlaylistAddClickListener implements View.OnClickListener {
    /**
     * Picks the branch in onClick: 0 opens the panel, 1 pastes from the clipboard, and any other
     * value submits the form.
     */
    public final int action;
    public final PlaylistAddActivity activity;

    public PlaylistAddClickListener(PlaylistAddActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        int action = this.action;
        PlaylistAddActivity activity = this.activity;
        switch (action) {
            case 0:
                // The panel link is the login response's server URL followed by "?pin=" and the
                // panel token.
                String panelUrl = App.instance.loginResponse.getServerUrl() + "?pin=" + App.instance.loginResponse.getPanelToken();
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(panelUrl));
                // Wrapping the intent in a chooser asks the user which app opens the link each
                // time, with "Open with" as the title.
                activity.startActivity(Intent.createChooser(intent, "Open with"));
                return;
            case 1:
                ClipboardManager clipboardManager = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
                // Each null or empty check on this path ends in a silent return, so an empty
                // clipboard leaves the form unchanged.
                if (clipboardManager != null && clipboardManager.hasPrimaryClip()) {
                    ClipData primaryClip = clipboardManager.getPrimaryClip();
                    if (primaryClip != null && primaryClip.getItemCount() != 0) {
                        CharSequence text = primaryClip.getItemAt(0).getText();
                        if (text != null) {
                            // If parsing throws, the exception is swallowed and the fields keep
                            // their previous text.
                            try {
                                String[] parts = PlaylistLinkParser.parse(text.toString());
                                // Indices 0 to 2 are read below, so a parse result with fewer than
                                // three parts is ignored.
                                if (parts.length >= 3) {
                                    String tab = activity.selectedTab;
                                    // On the url tab the whole clipboard text goes into the single
                                    // URL field; on any other tab, including a null tab, the
                                    // parsed URL, user name and password fill three separate
                                    // fields.
                                    if (tab == null || !tab.equals("url")) {
                                        activity.urlInput.setText(parts[0]);
                                        activity.userNameInput.setText(parts[1]);
                                        activity.passwordInput.setText(parts[2]);
                                    } else {
                                        activity.urlInput.setText(text.toString());
                                    }
                                }
                            } catch (Exception ignored) {
                            }
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
            default:
                String userName = "";
                String url = "";
                // Both password and url start as empty strings, so a tab that matches neither
                // branch fails the checks below.
                String password = url;
                if (!ServerConfig.isValidUrl(activity.urlInput.getText().toString())) {
                    activity.showMessage("invalid url");
                }
                try {
                    String tab = activity.selectedTab;
                    // Each case label is guarded by an equals check; a mismatch falls through to
                    // the next case and then to default, leaving the values empty. A null tab
                    // throws here, the exception is caught, and the user is asked for a username.
                    switch (tab.hashCode()) {
                        case 116079:
                            if (tab.equals("url")) {
                                String urlText = activity.urlInput.getText().toString();
                                String[] urlParts = PlaylistLinkParser.parse(urlText);
                                String parsedUrl = urlParts[0];
                                userName = urlParts[1];
                                password = urlParts[2];
                                url = parsedUrl;
                                break;
                            }
                        case -1177318867:
                            if (tab.equals("account")) {
                                String accountUrl = activity.urlInput.getText().toString();
                                String accountUserName = activity.userNameInput.getText().toString();
                                url = accountUrl;
                                userName = accountUserName;
                                password = activity.passwordInput.getText().toString();
                                break;
                            }
                        default:
                            break;
                    }
                } catch (Exception ignored) {
                }
                // The checks run in a fixed order (name, username, password, url) and only the
                // first failing one is reported.
                if (activity.serverNameInput.getText() == null || activity.serverNameInput.getText().toString().trim().isEmpty()) {
                    activity.showMessage("Please enter playlist name");
                    return;
                }
                if (userName == null || userName.trim().isEmpty()) {
                    activity.showMessage("Please enter playlist username");
                    return;
                }
                if (password == null || password.trim().isEmpty()) {
                    activity.showMessage("Please enter playlist password");
                    return;
                }
                if (url == null || url.trim().isEmpty()) {
                    activity.showMessage("Please enter playlist url");
                    return;
                }
                boolean isValidUrl = ServerConfig.isValidUrl(url);
                PlaylistAddActivity playlistAddActivity = activity;
                if (!isValidUrl) {
                    playlistAddActivity.showMessage("invalid url");
                    return;
                } else {
                    // The loading state is switched on before the request is queued, and onClick
                    // returns without waiting for the response.
                    playlistAddActivity.setLoading(true);
                    App app = App.instance;
                    Server server = new Server(activity.serverNameInput.getText().toString(), url, userName, password);
                    ApiClient apiClient = app.getApiClient();
                    // The dispatcher holds the activity so the response can be handled on this
                    // screen.
                    ApiResultDispatcher resultDispatcher = new ApiResultDispatcher(4, playlistAddActivity);
                    apiClient.service.addServer(server).enqueue(new ResponseHandler(apiClient, resultDispatcher, 2));
                    return;
                }
        }
    }
}
