/*
 * Stand-in for the Google Play services task callback that drops an activity's task listeners
 * when the activity stops (Task.addOnCompleteListener(Activity, ...)).
 */
package com.google.android.gms.tasks;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import com.google.android.gms.common.api.internal.SupportLifecycleFragmentImpl;

public final class TaskOnStopCallback {
    /** The activity's listener entries, held weakly. */
    public final List<WeakReference<ListenerEntry>> listeners = new ArrayList<>();

    /** Registers itself with the fragment under "TaskOnStopCallback". */
    public TaskOnStopCallback(SupportLifecycleFragmentImpl fragment) {
        fragment.callbacks.put("TaskOnStopCallback", this);
    }

    /** Cancels every entry still held, so no listener runs after the activity stopped. */
    public void onStop() {
        synchronized (listeners) {
            for (WeakReference<ListenerEntry> reference : listeners) {
                ListenerEntry entry = reference.get();
                if (entry != null) {
                    entry.cancel();
                }
            }
            listeners.clear();
        }
    }
}
