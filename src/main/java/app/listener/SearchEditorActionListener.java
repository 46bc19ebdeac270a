/*
 * Handles the keyboard action key on a text field. Kind 0, for SearchActivity, hides the keyboard
 * and then either warns about an empty keyword or runs the search. Any other kind only hides the
 * soft keyboard.
 */
package app.listener;

import android.app.Activity;
import android.content.Context;
import android.view.KeyEvent;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;
import android.widget.Toast;

import com.evroza.app.R;
import com.evroza.app.activity.SearchActivity;

public final class SearchEditorActionListener implements TextView.OnEditorActionListener {

    public final int kind;
    public final Activity activity;

    public SearchEditorActionListener(Activity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {

        switch (kind) {

            case 0:
                SearchActivity activity = (SearchActivity) this.activity;

                activity.hideKeyboard(textView);

                if (textView.getText() == null || textView.getText().toString().trim().isEmpty()) {

                    String message = activity.getString(R.string.please_enter_search_keyword);
                    Toast.makeText(activity, message, Toast.LENGTH_LONG).show();
                    // Returning true marks the action as handled, so the default editor action
                    // does not follow. The search path returns false and lets it go ahead.
                    return true;

                } else {
                    activity.performSearch();
                    return false;
                }

            default:

                InputMethodManager inputMethodManager = (InputMethodManager) this.activity.getSystemService(Context.INPUT_METHOD_SERVICE);

                // The window token of a null view cannot be read, so the hide step is skipped in
                // that case, but false is still returned.
                if (textView != null) {
                    inputMethodManager.hideSoftInputFromWindow(textView.getWindowToken(), 0);
                }

                return false;
        }
    }
}
