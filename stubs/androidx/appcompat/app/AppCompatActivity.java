/*
 * Stand-in for AndroidX AppCompatActivity (appcompat + activity + fragment + lifecycle): the base
 * activity of the app's screens and dialogs. It keeps the parts the app calls: registering
 * activity-result callbacks (the Activity Result API), a tag-based fragment manager, and the
 * started-activity count that drives the process lifecycle owner.
 */
package androidx.appcompat.app;

import android.app.Activity;
import android.content.Intent;

import activityresult.ActivityResultCallback;
import androidx.lifecycle.d0_2;
import contract.ResultContract;
import fragments.FragmentRegistry;
import launchers.ResultLauncher;

import java.util.ArrayList;

public class AppCompatActivity extends Activity {
    /** Request codes handed to the launchers start here; code base + i belongs to callbacks[i]. */
    private static final int REQUEST_CODE_BASE = 0x7A00;

    private final ArrayList<ActivityResultCallback> callbacks = new ArrayList<>();
    private final ArrayList<ResultContract> contracts = new ArrayList<>();
    private FragmentRegistry fragments;

    /**
     * Registers a result callback and returns the launcher that starts an activity for it. Like
     * AndroidX, this may be called before onCreate (constructors and field initialisers do).
     */
    public final ResultLauncher registerForResult(ActivityResultCallback callback, ResultContract contract) {
        callbacks.add(callback);
        contracts.add(contract);
        return new ResultLauncher(this, contract, REQUEST_CODE_BASE + callbacks.size() - 1);
    }

    /** Hands a result for one of the registered launchers to its callback. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        int index = requestCode - REQUEST_CODE_BASE;
        if (index >= 0 && index < callbacks.size()) {
            callbacks.get(index).onActivityResult(contracts.get(index).parseResult(resultCode, data));
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    public final FragmentRegistry fragmentManager() {
        if (fragments == null) {
            fragments = new FragmentRegistry(this);
        }
        return fragments;
    }

    @Override
    protected void onStart() {
        super.onStart();
        d0_2.B.activityStarted();
    }

    @Override
    protected void onStop() {
        super.onStop();
        d0_2.B.activityStopped(isChangingConfigurations());
    }
}
