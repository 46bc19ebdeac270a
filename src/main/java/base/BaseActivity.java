package base;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import app.dispatch.EventReceiver;

/**
 * The app's own base activity. It shows loading, messages and a custom dialog, offers a back hook,
 * and receives the app's data broadcasts while it lives: an EventReceiver with a kind outside 2 to 4
 * (its default branch) is registered in onCreate and unregistered in onDestroy, and it calls the
 * handle* hooks below, which the screens override.
 */
public abstract class BaseActivity extends AppCompatActivity {

    /** Kind that sends EventReceiver to its BaseActivity branch. */
    public static final int RECEIVER_KIND = 10;

    /** The broadcasts the default branch of EventReceiver dispatches. */
    private static final String[] ACTIONS = {
            "ACTION_SIMPLE_LIVE_LOADED", "ACTION_SIMPLE_VOD_LOADED", "ACTION_SIMPLE_SERIES_LOADED",
            "ACTION_ALL_STREAM_LOAD_COMPLETE", "ACTION_FAVORITE_LOAD", "ACTION_MOVIE_WATCHING_STATUS_REQUIRED",
            "ACTION_SERIES_WATCHING_STATUS_REQUIRED", "EXIT_APP"};

    /** The dialog opened by showCustomDialog, or null. */
    public Dialog dialog;

    private EventReceiver receiver;
    private ProgressBar loadingView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        IntentFilter filter = new IntentFilter();
        for (String action : ACTIONS) {
            filter.addAction(action);
        }
        receiver = new EventReceiver(RECEIVER_KIND, this);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(receiver, filter);
        }
    }

    @Override
    public void onDestroy() {
        if (receiver != null) {
            unregisterReceiver(receiver);
            receiver = null;
        }
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
        super.onDestroy();
    }

    /** True until the activity finishes or is destroyed; late results check it before touching views. */
    public boolean isActive() {
        return !isFinishing() && !isDestroyed();
    }

    /** The same as isActive. */
    public boolean isAlive() {
        return isActive();
    }

    /** Shows or hides an indeterminate progress spinner centred over the content. */
    public void setLoading(boolean show) {
        if (loadingView == null) {
            if (!show) {
                return;
            }
            ViewGroup content = findViewById(android.R.id.content);
            loadingView = new ProgressBar(this);
            content.addView(loadingView, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        }
        loadingView.setVisibility(show ? View.VISIBLE : View.GONE);
        if (show) {
            loadingView.bringToFront();
        }
    }

    /** The same as setLoading; some screens and callbacks call it by this name. */
    public void showLoading(boolean show) {
        setLoading(show);
    }

    /** The same as setLoading. */
    public void showProgress(boolean show) {
        setLoading(show);
    }

    /** A short notice to the user. */
    public void showMessage(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    /** The same as showMessage. */
    public void showToast(String message) {
        showMessage(message);
    }

    /** An error notice; it stays longer than a message. */
    public void showError(String message) {
        Toast.makeText(this, message, Toast.LENGTH_LONG).show();
    }

    public void hideKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null && view != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /** Shows view in a dialog without a title; a dialog shown before is dismissed first. */
    public void showCustomDialog(View view) {
        if (dialog != null) {
            dialog.dismiss();
        }
        dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(view);
        dialog.show();
    }

    /** Back hook: a screen returns true when it handled back itself. */
    public boolean handleBack() {
        return false;
    }

    @Override
    public void onBackPressed() {
        if (!handleBack()) {
            super.onBackPressed();
        }
    }

    /** A stream list (live, movies or series) was stored; by default the screen reloads what it shows. */
    public void handleSimpleLiveLoaded(Intent intent) {
        onStreamsLoaded(intent);
    }

    public void handleSimpleVodLoaded(Intent intent) {
        onStreamsLoaded(intent);
    }

    public void handleSimpleSeriesLoaded(Intent intent) {
        onStreamsLoaded(intent);
    }

    /** Any of the stream lists was stored. */
    public void onStreamsLoaded(Intent intent) {
    }

    /** Every download of the catalogue finished. */
    public void handleAllStreamsLoaded(Intent intent) {
    }

    /** The favourites were reloaded. */
    public void handleFavoriteLoad(Intent intent) {
    }

    /** A movie's watch history was saved; by default the same as any history change. */
    public void handleMoviesWatchingStatus(Intent intent) {
        onHistoryChanged(intent);
    }

    /** An episode's watch history was saved. */
    public void handleSeriesWatchingStatus(Intent intent) {
        onHistoryChanged(intent);
    }

    /** Movie or series watch history changed. */
    public void onHistoryChanged(Intent intent) {
    }

    /**
     * Called by EventReceiver after each handle* hook with the event's name; it records which
     * screen received which event in the log.
     */
    public static void logEvent(BaseActivity context, String name, Intent intent) {
        Log.d("BaseActivity", context.getClass().getSimpleName() + " " + name + " " + intent.getAction());
    }
}
