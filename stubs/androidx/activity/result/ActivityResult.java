/*
 * Stand-in for AndroidX androidx.activity.result.ActivityResult: the result code and data intent
 * an activity returned.
 */
package androidx.activity.result;

import android.content.Intent;

public final class ActivityResult {
    public final int resultCode;
    public final Intent data;

    public ActivityResult(int resultCode, Intent data) {
        this.resultCode = resultCode;
        this.data = data;
    }
}
