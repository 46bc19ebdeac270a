/*
 * Stand-in for AndroidX FragmentManager as the app reaches it through
 * AppCompatActivity.fragmentManager(): tag lookup and transactions, kept on the activity's
 * framework fragment manager so the fragments get the activity's lifecycle calls.
 */
package fragments;

import android.app.Activity;
import android.app.Fragment;

public final class FragmentRegistry {
    public final Activity activity;

    public FragmentRegistry(Activity activity) {
        this.activity = activity;
    }

    /** The fragment added under tag, or null. */
    public Fragment findByTag(String tag) {
        return activity.getFragmentManager().findFragmentByTag(tag);
    }
}
