/*
 * Stand-in for AndroidX FragmentManager as the app reaches it through
 * AppCompatActivity.getSupportFragmentManager(): tag lookup and transactions, kept on the activity's
 * framework fragment manager so the fragments get the activity's lifecycle calls.
 */
package androidx.fragment.app;

import android.app.Activity;
import android.app.Fragment;

public final class FragmentManager {
    public final Activity activity;

    public FragmentManager(Activity activity) {
        this.activity = activity;
    }

    /** The fragment added under tag, or null. */
    public Fragment findFragmentByTag(String tag) {
        return activity.getFragmentManager().findFragmentByTag(tag);
    }
}
