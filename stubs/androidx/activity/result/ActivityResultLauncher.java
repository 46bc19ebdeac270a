/*
 * Stand-in for AndroidX androidx.activity.result.ActivityResultLauncher: starts an activity for a
 * result; the owning AppCompatActivity hands the result to the callback registered with it.
 */
package androidx.activity.result;

import android.app.Activity;
import android.content.Intent;

import androidx.activity.result.contract.ActivityResultContracts;

public final class ActivityResultLauncher {
    private final Activity activity;
    private final ActivityResultContracts.StartActivityForResult contract;
    private final int requestCode;

    public ActivityResultLauncher(Activity activity, ActivityResultContracts.StartActivityForResult contract, int requestCode) {
        this.activity = activity;
        this.contract = contract;
        this.requestCode = requestCode;
    }

    public void launch(Intent input) {
        activity.startActivityForResult(contract.createIntent(input), requestCode);
    }
}
