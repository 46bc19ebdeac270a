/*
 * Stand-in for AndroidX androidx.activity.result.ActivityResult: the result code and data intent
 * an activity returned. t and u are the short names some callers read for the same two values.
 */
package activityresult;

import android.content.Intent;

public final class ActivityResult {
    public final int resultCode;
    public final Intent data;
    /** Same value as resultCode. */
    public final int t;
    /** Same value as data. */
    public final Intent u;

    public ActivityResult(int resultCode, Intent data) {
        this.resultCode = resultCode;
        this.data = data;
        this.t = resultCode;
        this.u = data;
    }
}
