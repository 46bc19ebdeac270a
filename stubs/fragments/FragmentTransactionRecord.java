/*
 * Stand-in for AndroidX BackStackRecord (a FragmentTransaction): collects add operations and
 * commits them to the registry's activity.
 */
package fragments;

import android.app.Fragment;
import android.app.FragmentTransaction;

public final class FragmentTransactionRecord {
    /** The only operation the app uses. */
    public static final int OP_ADD = 1;

    private final FragmentTransaction transaction;

    public FragmentTransactionRecord(FragmentRegistry registry) {
        this.transaction = registry.activity.getFragmentManager().beginTransaction();
    }

    /** Adds fragment under tag; containerViewId 0 adds it without a view. */
    public void add(int containerViewId, Fragment fragment, String tag, int op) {
        if (op != OP_ADD) {
            throw new IllegalArgumentException("Unsupported fragment operation " + op);
        }
        transaction.add(containerViewId, fragment, tag);
    }

    /** Commits; allowStateLoss permits a commit after the activity saved its state. */
    public void commit(boolean allowStateLoss) {
        if (allowStateLoss) {
            transaction.commitAllowingStateLoss();
        } else {
            transaction.commit();
        }
    }
}
