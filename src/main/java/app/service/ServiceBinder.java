/*
 * Wraps a given IBinder as a ServiceInterface and returns it unchanged from asBinder.
 */
package app.service;

import android.os.IBinder;
import android.os.IInterface;

public final class ServiceBinder implements ServiceInterface, IInterface {
    public final IBinder binder;

    public ServiceBinder(IBinder binder) {
        this.binder = binder;
    }

    @Override
    public final IBinder asBinder() {
        return this.binder;
    }
}
