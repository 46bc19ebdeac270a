/*
 * Click handler for the login screen: kind 0 opens language selection, and any other kind stores
 * login type 1 in the settings, closes the screens and restarts the app.
 */
package app.ui;

import android.content.Intent;
import android.view.View;

import com.evroza.app.App;
import com.evroza.app.activity.LanguageSelectActivity;
import com.evroza.app.activity.subscription.LoginActivity;

public final class LoginClickListener implements View.OnClickListener {
    public final int kind;
    public final LoginActivity activity;

    public LoginClickListener(LoginActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: {
                activity.startActivity(new Intent(activity, LanguageSelectActivity.class));
                break;
            }
            default: {
                // apply() updates the in-memory preferences at once and writes them to disk in the
                // background, before the screens are finished and the app restarts.
                App.instance.getSettings().prefs.edit()
                    .putInt("KEY_LOGIN_TYPE", 1)
                    .apply();
                activity.finishAffinity();
                App.instance.restart();
            }
        }
    }
}
