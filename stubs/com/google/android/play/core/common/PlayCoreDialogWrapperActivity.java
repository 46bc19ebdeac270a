/*
 * Stand-in for Play Core's activity that shows the Play Store's update confirmation. There is no
 * Play Store here to confirm anything, so it closes at once.
 */
package com.google.android.play.core.common;

import android.app.Activity;
import android.os.Bundle;

public final class PlayCoreDialogWrapperActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
