package app.player.ui;

import android.view.View;

import com.evroza.app.dialog.player.PlayerVodBrowserDialog;

import java.util.List;

import iptv.library.ResultCallback;

/**
 * ResultCallback for the VOD browser dialog.
 * mode 0: stores the received list in categories and calls showCategories().
 * other modes: stores the received list in vods, stops loading and configures a VodAdapter.
 * onError stops loading.
 */
public final class VodBrowserCallback implements ResultCallback {

    public final PlayerVodBrowserDialog dialog;
    public final int mode;

    public VodBrowserCallback(PlayerVodBrowserDialog dialog, int mode) {
        this.mode = mode;
        this.dialog = dialog;
    }

    /**
     * In both modes an error only clears the loading state. Lists already stored on the dialog are
     * kept.
     */
    @Override
    public void onError(Throwable error) {
        PlayerVodBrowserDialog browser = dialog;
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
                PlayerVodBrowserDialog browser = dialog;
                // Assigned before showCategories runs, so that call sees the new list.
                browser.categories = categories;
                browser.showCategories();
                break;
            }
            default: {
                List vods = (List) data;
                PlayerVodBrowserDialog browser = dialog;
                browser.vods = vods;
                browser.setLoading(false);
                // Mode 1 makes VodAdapter render browser.vods as SimpleVodStream rows. This
                // adapter reads the live field, not a copy, so reassigning browser.vods changes
                // what it shows.
                VodAdapter adapter = new VodAdapter(browser, 1);
                browser.vodAdapter = adapter;
                browser.streamList.setAdapter(adapter);
                browser.categoriesButton.setVisibility(View.VISIBLE);
                break;
            }
        }
    }
}
