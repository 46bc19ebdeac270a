/*
 * Stand-in for AndroidX ActivityResultContracts.StartActivityForResult (kind 1, the only kind the
 * app uses): the launch intent is used as given and the result becomes an ActivityResult.
 */
package contract;

import android.content.Intent;

import activityresult.ActivityResult;

public final class ResultContract {
    public final int kind;

    public ResultContract(int kind) {
        this.kind = kind;
    }

    public Intent createIntent(Intent input) {
        return input;
    }

    public ActivityResult parseResult(int resultCode, Intent data) {
        return new ActivityResult(resultCode, data);
    }
}
