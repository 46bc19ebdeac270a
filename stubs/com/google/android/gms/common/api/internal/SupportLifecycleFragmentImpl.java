/*
 * Stand-in for the Google Play services lifecycle fragment (SupportLifecycleFragmentImpl): a
 * view-less fragment added to an activity so that callbacks registered by name hear when the
 * activity stops. The app reaches it through the inlined task code of SplashActivity.
 */
package com.google.android.gms.common.api.internal;

import android.app.Fragment;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;

import com.google.android.gms.tasks.TaskOnStopCallback;

public final class SupportLifecycleFragmentImpl extends Fragment {
    /** The fragment of each activity, held weakly (values are WeakReferences). */
    public static final WeakHashMap instances = new WeakHashMap();

    /** Set once the fragment goes away; such a fragment is not reused. */
    public boolean removing;

    /** Callbacks by name. */
    public final Map<String, TaskOnStopCallback> callbacks = Collections.synchronizedMap(new HashMap<>());

    @Override
    public void onStop() {
        super.onStop();
        for (TaskOnStopCallback callback : callbacks.values().toArray(new TaskOnStopCallback[0])) {
            callback.onStop();
        }
    }

    @Override
    public void onDestroy() {
        removing = true;
        super.onDestroy();
    }
}
