package app.player.ui;

import android.view.View;

import com.evroza.app.R;
import com.evroza.app.dialog.player.PlayerChannelBrowserDialog;

import java.util.List;

import adapter.CategoryAdapter;
import iptv.library.ResultCallback;

/**
 * ResultCallback for the channel browser dialog.
 * mode 0: stores the received list in categories and calls showCategories().
 * other modes: stores the received list in channels, stops loading and sets the channel adapter.
 * onError stops loading.
 */
public final class ChannelBrowserCallback implements ResultCallback {

    public final PlayerChannelBrowserDialog dialog;
    public final int mode;

    public ChannelBrowserCallback(PlayerChannelBrowserDialog dialog, int mode) {
        this.mode = mode;
        this.dialog = dialog;
    }

    /**
     * In both modes an error only clears the loading state. Lists already stored on the dialog are
     * kept.
     */
    @Override
    public void onError(Throwable error) {
        PlayerChannelBrowserDialog browser = dialog;
        switch (mode) {
            case 0: {
                browser.setLoading(false);
                break;
            }
            default: {
                browser.setLoading(false);
                break;
            }
        }
    }

    @Override
    public void onResult(Object data) {
        switch (mode) {
            case 0: {
                List categories = (List) data;
                PlayerChannelBrowserDialog browser = dialog;
                // Assigned before showCategories runs, so that call sees this result.
                browser.categories = categories;
                browser.showCategories();
                break;
            }
            default: {
                List channels = (List) data;
                PlayerChannelBrowserDialog browser = dialog;
                browser.channels = channels;
                browser.setLoading(false);
                // The adapter gets a copy of channels. Later reassignment or edits of
                // browser.channels do not reach it until a new adapter is built.
                CategoryAdapter adapter = new CategoryAdapter(browser,
                        new java.util.ArrayList(browser.channels),
                        R.layout.item_livestream_2);
                browser.channelAdapter = adapter;
                browser.streamList.setAdapter(adapter);
                // The categories button is shown once a category load has succeeded.
                browser.categoriesButton.setVisibility(View.VISIBLE);
                break;
            }
        }
    }
}
