/*
 * Click handler for the subscription-expired screen: kind 0 closes the whole task, and any other
 * kind opens the subscription products screen on top.
 */
package app.ui;

import android.content.Intent;
import android.view.View;

import com.evroza.app.activity.subscription.SubscriptionExpiredActivity;
import com.evroza.app.activity.subscription.SubscriptionProductsActivity;

public final class ExpiredClickListener implements View.OnClickListener {
    public final int kind;
    public final SubscriptionExpiredActivity activity;

    public ExpiredClickListener(SubscriptionExpiredActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: {
                // finishAffinity finishes this activity together with the activities below it in
                // the current task that share its affinity.
                activity.finishAffinity();
                break;
            }
            default:
                activity.startActivity(new Intent(
                    activity,
                    SubscriptionProductsActivity.class
                ));
        }
    }
}
