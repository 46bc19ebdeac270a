/*
 * Counts down an offer's remaining time on the offers screen each second, then replaces the text
 * with the expired message when time runs out.
 */
package app.ui;

import android.os.CountDownTimer;

import com.evroza.app.R;
import com.evroza.app.activity.subscription.OffersActivity;

public final class OfferCountdownTimer extends CountDownTimer {
    public final OffersActivity activity;

    public OfferCountdownTimer(OffersActivity activity, long millisInFuture) {
        // Ticks once a second until millisInFuture milliseconds have passed.
        super(millisInFuture, 1000L);
        this.activity = activity;
    }

    @Override
    public final void onFinish() {
        activity.countDownText.setText(activity.getString(R.string.offer_expired));
    }

    @Override
    public final void onTick(long millisUntilFinished) {
        // Splits whole seconds into days, hours, minutes and seconds. For example, 90061000 ms
        // gives 90061 s, which leaves 1 s and 1501 min, then 1 min and 25 h, then 1 h and 1 day,
        // shown as "1d 1h 1m 1s".
        long remaining = millisUntilFinished / 1000;
        long seconds = remaining % 60;
        remaining /= 60;
        long minutes = remaining % 60;
        remaining /= 60;
        long hours = remaining % 24;
        long days = remaining / 24;

        activity.countDownText.setText(
                new StringBuilder()
                        .append(days)
                        .append("d ")
                        .append(hours)
                        .append("h ")
                        .append(minutes)
                        .append("m ")
                        .append(seconds)
                        .append("s").toString()
        );
    }
}
