/*
 * Stand-in for AndroidX BackStackRecord (a FragmentTransaction): collects add operations
 * (doAddOp) and commits them to the fragment manager's activity.
 */
package androidx.fragment.app;

import android.app.Fragment;
import android.app.FragmentTransaction;

public final class BackStackRecord {
    /** The only operation the app uses. */
    public static final int OP_ADD = 1;

    private final FragmentTransaction transaction;

    public BackStackRecord(FragmentManager manager) {
        this.transaction = manager.activity.getFragmentManager().beginTransaction();
    }

    /** Adds fragment under tag; containerViewId 0 adds it without a view. */
    public void doAddOp(int containerViewId, Fragment fragment, String tag, int op) {
        if (op != OP_ADD) {
            throw new IllegalArgumentException("Unsupported fragment operation " + op);
        }
        transaction.add(containerViewId, fragment, tag);
    }

    /** Commits; allowStateLoss permits a commit after the activity saved its state. */
    public void commitInternal(boolean allowStateLoss) {
        if (allowStateLoss) {
            transaction.commitAllowingStateLoss();
        } else {
            transaction.commit();
        }
    }
}
