/*
 * Stand-in for AndroidX AppCompatActivity (appcompat + activity + fragment + lifecycle): the base
 * activity of the app's screens and dialogs. It keeps the parts the app calls: registering
 * activity-result callbacks (the Activity Result API), a tag-based fragment manager, and the
 * started-activity count that drives the process lifecycle owner.
 */
package androidx.appcompat.app;

import android.app.Activity;
import android.content.Intent;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ProcessLifecycleOwner;

import java.util.ArrayList;

public class AppCompatActivity extends Activity {
    /** Request codes handed to the launchers start here; code base + i belongs to callbacks[i]. */
    private static final int REQUEST_CODE_BASE = 0x7A00;

    private final ArrayList<ActivityResultCallback> callbacks = new ArrayList<>();
    private final ArrayList<ActivityResultContracts.StartActivityForResult> contracts = new ArrayList<>();
    private FragmentManager fragments;

    /**
     * Registers a result callback and returns the launcher that starts an activity for it. Like
     * AndroidX, this may be called before onCreate (constructors and field initialisers do).
     */
    public final ActivityResultLauncher registerForResult(ActivityResultCallback callback, ActivityResultContracts.StartActivityForResult contract) {
        callbacks.add(callback);
        contracts.add(contract);
        return new ActivityResultLauncher(this, contract, REQUEST_CODE_BASE + callbacks.size() - 1);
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

    public final FragmentManager getSupportFragmentManager() {
        if (fragments == null) {
            fragments = new FragmentManager(this);
        }
        return fragments;
    }

    @Override
    protected void onStart() {
        super.onStart();
        ProcessLifecycleOwner.sInstance.activityStarted();
    }

    @Override
    protected void onStop() {
        super.onStop();
        ProcessLifecycleOwner.sInstance.activityStopped(isChangingConfigurations());
    }
}
