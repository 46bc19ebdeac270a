package settings;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.evroza.app.App;
import com.evroza.app.R;
import com.garmenix.lib.api.model.response.LoginResponse;

/**
 * Account section: the device's id and PIN and the account's e-mail, as the end-user API reported
 * them at start.
 */
public final class AccountFragment extends SettingsFragment {

    @Override
    protected View createContent(Context context) {
        LinearLayout page = column(context);
        addText(page, getString(R.string.account_info));
        LoginResponse login = App.instance.loginResponse;
        if (login != null) {
            addText(page, "Device ID: " + login.getDeviceId());
            addText(page, "Device PIN: " + login.getDevicePin());
            if (login.getMail() != null) {
                addText(page, "E-mail: " + login.getMail());
            }
        }
        return page;
    }
}
