/*
 * Listens for socket status events and branches on the kind given at construction. Kinds 0 and 2
 * only read a constant, and kinds 1 and other kinds read the event's first argument as text; no
 * branch keeps any state.
 */
package app.ui;

import io.socket.emitter.Emitter;

import com.evroza.app.activity.subscription.LoginActivity;

public final class SocketStatusListener implements Emitter.Listener {
    public final int kind;

    public SocketStatusListener(int kind) {
        this.kind = kind;
    }

    @Override
    public final void call(Object[] args) {
        switch (this.kind) {
            case 0:
                int i = BaseSocketActivity.NO_FLAGS;
                break;
            case 1:
                // The event must carry at least one argument, and it must be non-null, or this
                // throws.
                args[0].toString();
                break;
            case 2:
                int i2 = LoginActivity.INITIAL_STATE;
                break;
            default:
                int i3 = LoginActivity.INITIAL_STATE;
                args[0].toString();
                break;
        }
    }
}
