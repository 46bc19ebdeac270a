/*
 * Stand-in for Play Core's update-info request as posted to the service connection. It runs only
 * with a connection to the Play Store, which the stand-in never has (UpdateService.connector is
 * null); without the store's service it fails with UpdateException(-9).
 */
package appupdate;

import connection.ServiceConnector;
import com.google.android.gms.tasks.TaskCompletionSource;
import updateerrors.UpdateException;

public final class UpdateRequest implements Runnable {
    private final TaskCompletionSource source;
    private final UpdateRequest inner;

    public UpdateRequest(UpdateService service, TaskCompletionSource source, String packageName, TaskCompletionSource sameSource) {
        this.source = source;
        this.inner = null;
    }

    /** Wraps request for the connection's handler. */
    public UpdateRequest(ServiceConnector connector, TaskCompletionSource source, TaskCompletionSource sameSource, UpdateRequest request) {
        this.source = source;
        this.inner = request;
    }

    @Override
    public void run() {
        if (inner != null) {
            inner.run();
        } else {
            source.task.setException(new UpdateException(-9));
        }
    }
}
