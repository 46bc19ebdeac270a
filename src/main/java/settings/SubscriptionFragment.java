package settings;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import app.listener.BaseDetailActivity;
import app.listener.NavigationClickListener;

import com.evroza.app.App;
import com.evroza.app.R;
import com.garmenix.lib.api.model.response.LoginResponse;

/**
 * Subscription section: whether the device is subscribed or how many trial days are left, and a
 * button to the subscription products.
 */
public final class SubscriptionFragment extends SettingsFragment {

    @Override
    protected View createContent(Context context) {
        LinearLayout page = column(context);
        addText(page, getString(R.string.subscription));
        LoginResponse login = App.instance.loginResponse;
        if (login != null && login.getSubscribed()) {
            addText(page, "Subscribed");
        } else if (login != null) {
            addText(page, login.getRemainingDays() + " Days left");
        }
        addButton(page, "Subscribe", new NavigationClickListener((BaseDetailActivity) context, 1));
        return page;
    }
}
