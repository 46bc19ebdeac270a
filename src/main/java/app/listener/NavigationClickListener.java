/*
 * One click handler shared by the navigation buttons of a BaseDetailActivity. Kind 0 closes the
 * activity, and kinds 1 to 3 open subscription products, language selection and settings. Any
 * other kind opens search.
 */
package app.listener;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.evroza.app.activity.LanguageSelectActivity;
import com.evroza.app.activity.SearchActivity;
import com.evroza.app.activity.SettingsActivity;
import com.evroza.app.activity.subscription.SubscriptionProductsActivity;

public final class NavigationClickListener implements View.OnClickListener {

    public final int kind;
    public final BaseDetailActivity host;

    public NavigationClickListener(BaseDetailActivity host, int kind) {
        this.kind = kind;
        this.host = host;
    }

    @Override
    public final void onClick(View view) {

        // The host activity serves as the Context that starts each screen.
        Context context = this.host;

        switch (kind) {

            case 0:
                host.finish();
                break;

            case 1:
                context.startActivity(new Intent(context, SubscriptionProductsActivity.class));
                break;

            case 2:
                context.startActivity(new Intent(context, LanguageSelectActivity.class));
                break;

            case 3:
                context.startActivity(new Intent(context, SettingsActivity.class));
                break;

            default:
                context.startActivity(new Intent(context, SearchActivity.class));
                break;
        }
    }
}
