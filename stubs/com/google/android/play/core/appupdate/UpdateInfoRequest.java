/*
 * Stand-in for Play Core's update-info request as posted to the service connection. It runs only
 * with a connection to the Play Store, which the stand-in never has (AppUpdateService.connector is
 * null); without the store's service it fails with InstallException(-9).
 */
package com.google.android.play.core.appupdate;

import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.play.core.install.InstallException;

public final class UpdateInfoRequest implements Runnable {
    private final TaskCompletionSource source;
    private final UpdateInfoRequest inner;

    public UpdateInfoRequest(AppUpdateService service, TaskCompletionSource source, String packageName, TaskCompletionSource sameSource) {
        this.source = source;
        this.inner = null;
    }

    /** Wraps request for the connection's handler. */
    public UpdateInfoRequest(ServiceConnector connector, TaskCompletionSource source, TaskCompletionSource sameSource, UpdateInfoRequest request) {
        this.source = source;
        this.inner = request;
    }

    @Override
    public void run() {
        if (inner != null) {
            inner.run();
        } else {
            source.task.setException(new InstallException(-9));
        }
    }
}
