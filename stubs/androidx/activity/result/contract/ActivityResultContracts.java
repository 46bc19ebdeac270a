/*
 * Stand-in for AndroidX androidx.activity.result.contract.ActivityResultContracts: the contracts
 * the app registers launchers with.
 */
package androidx.activity.result.contract;

import android.content.Intent;

import androidx.activity.result.ActivityResult;

public final class ActivityResultContracts {
    private ActivityResultContracts() {
    }

    /**
     * StartActivityForResult (kind 1, the only kind the app uses): the launch intent is used as
     * given and the result becomes an ActivityResult.
     */
    public static final class StartActivityForResult {
        public final int kind;

        public StartActivityForResult(int kind) {
            this.kind = kind;
        }

        public Intent createIntent(Intent input) {
            return input;
        }

        public ActivityResult parseResult(int resultCode, Intent data) {
            return new ActivityResult(resultCode, data);
        }
    }
}
