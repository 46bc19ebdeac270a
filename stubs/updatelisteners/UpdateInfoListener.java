/*
 * Stand-in for Play Core's internal success hook on the update-info task. The stand-in's update
 * info never arrives (the task always fails), so it has nothing to do.
 */
package updatelisteners;

import tasks.SuccessListener;

public final class UpdateInfoListener implements SuccessListener {
    public UpdateInfoListener(int kind) {
    }

    @Override
    public void onSuccess(Object result) {
    }
}
