/*
 * Ends an ApiService connection on whichever thread runs it, and mode decides what target must be:
 * the ApiService itself for mode 0, an n_2 for any other mode. Both paths clear remoteService and
 * the connected flag. Mode 0 does this under the service's lock and undoes one ConnectTask
 * increment of connectCount, so the binding lasts until the last caller disconnects.
 */
package app.service;

import d7.n_2;

public final class DisconnectTask extends SafeTask {
    public final int mode;
    public final Object target;

    public DisconnectTask(int mode, Object target) {
        super();
        this.mode = mode;
        this.target = target;
    }

    // Mode 0 releases the service connection once no call uses it any more;
    // any other mode unlinks the death recipient of the remote service.
    @Override
    public final void execute() {
        switch (mode) {
            default: {
                ApiService apiService = (ApiService) ((n_2) target).u;
                apiService.logger.i("unlinkToDeath");
                apiService.remoteService.asBinder()
                    .unlinkToDeath(apiService.deathRecipient, 0);
                apiService.remoteService = null;
                apiService.connected = false;
                return;
            }
            case 0: {
                Object lock = ((ApiService) target).lock;
                synchronized (lock) {
                    // A count already at zero or below skips the decrement and releases at once.
                    // Otherwise a count of 2 drops to 1 and the connection stays open, while a
                    // count of 1 drops to 0 and it is released.
                    if (((ApiService) target).connectCount.get() <= 0
                        || ((ApiService) target).connectCount.decrementAndGet() <= 0) {
                        ApiService apiService = (ApiService) target;
                        // Unbinds only while a remote service is held, but release() runs either
                        // way.
                        if (apiService.remoteService != null) {
                            apiService.logger.i("Unbind from service.");
                            apiService.context.unbindService(apiService.serviceConnection);
                            apiService.connected = false;
                            apiService.remoteService = null;
                            apiService.serviceConnection = null;
                        }
                        ((ApiService) target).release();
                    } else {
                        ((ApiService) target).logger.i("Leaving the connection open for other ongoing calls.");
                    }
                }
                return;
            }

        }
    }
}
