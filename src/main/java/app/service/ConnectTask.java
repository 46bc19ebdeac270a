/*
 * Registers callback2 with the owner, increments the owner's connection count and binds the given
 * connection through ApiService.bind, all under the owner's lock. An exception thrown here reaches
 * callback through SafeTask.run.
 */
package app.service;

import b4.t_2;

public final class ConnectTask extends SafeTask {
    public final c6.i callback2;
    public final g7.c_2 connection;
    public final ApiService owner;

    public ConnectTask(
        ApiService apiService,
        c6.i callback,
        c6.i callback2,
        g7.c_2 connection
    ) {
        super(callback);
        this.callback2 = callback2;
        this.connection = connection;
        this.owner = apiService;
    }

    @Override
    public final void execute() {
        synchronized (owner.lock) {
            owner.callbacks.add(callback2);

            callback2.a.a(new t_2(owner, 15, callback2));

            // getAndIncrement returns the old value, so a count of 1 becomes 2 and logs this
            // message; bind still runs in every case.
            if (owner.connectCount.getAndIncrement() > 0) {
                owner.logger.i("Already connected to the service.");
            }

            ApiService.bind(owner, connection);
        }
    }
}
