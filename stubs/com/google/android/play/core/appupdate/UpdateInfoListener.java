/*
 * Stand-in for Play Core's internal success hook on the update-info task. The stand-in's update
 * info never arrives (the task always fails), so it has nothing to do.
 */
package com.google.android.play.core.appupdate;

import com.google.android.gms.tasks.OnSuccessListener;

public final class UpdateInfoListener implements OnSuccessListener {
    public UpdateInfoListener(int kind) {
    }

    @Override
    public void onSuccess(Object result) {
    }
}
