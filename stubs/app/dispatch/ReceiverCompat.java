/*
 * Stand-in for AndroidX ContextCompat.registerReceiver(context, receiver, filter,
 * RECEIVER_NOT_EXPORTED): the receiver hears the app's own (and system) broadcasts only. API 33+
 * wants that flag given; earlier versions have no such flag.
 */
package app.dispatch;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

public final class ReceiverCompat {
    private ReceiverCompat() {
    }

    public static Intent register(Context context, BroadcastReceiver receiver, IntentFilter filter) {
        if (Build.VERSION.SDK_INT >= 33) {
            return context.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        }
        return context.registerReceiver(receiver, filter);
    }
}
