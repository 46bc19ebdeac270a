/*
 * Stand-in for AndroidX androidx.activity.result.ActivityResultLauncher: starts an activity for a
 * result; the owning AppCompatActivity hands the result to the callback registered with it.
 */
package launchers;

import android.app.Activity;
import android.content.Intent;

import contract.ResultContract;

public final class ResultLauncher {
    private final Activity activity;
    private final ResultContract contract;
    private final int requestCode;

    public ResultLauncher(Activity activity, ResultContract contract, int requestCode) {
        this.activity = activity;
        this.contract = contract;
        this.requestCode = requestCode;
    }

    public void launch(Intent input) {
        activity.startActivityForResult(contract.createIntent(input), requestCode);
    }
}
