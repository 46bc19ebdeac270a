/*
 * Hides the soft keyboard for the text view that raised an editor action, then returns false.
 * Because the action is not marked as consumed, the view's default handling still runs.
 */
package app.listener;

import android.view.KeyEvent;
import android.widget.TextView;

import com.evroza.app.activity.PlaylistAddActivity;
import base.BaseActivity;

public final class PlaylistEditorActionListener implements TextView.OnEditorActionListener {

    public final int action;
    public final PlaylistAddActivity activity;

    public PlaylistEditorActionListener(PlaylistAddActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
        int action = this.action;
        BaseActivity activity = this.activity;
        // All four branches do the same thing, so the action value never changes the outcome.
        switch (action) {
            case 0:
                activity.hideKeyboard(textView);
                return false;
            case 1:
                activity.hideKeyboard(textView);
                return false;
            case 2:
                activity.hideKeyboard(textView);
                return false;
            default:
                activity.hideKeyboard(textView);
                return false;
        }
    }
}
