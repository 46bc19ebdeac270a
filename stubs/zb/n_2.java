/*
 * Stand-in for socket.io's connect/disconnect tasks run on its event thread. Also named
 * task.CancelTask in the code; its callers use this name.
 */
package zb;

public final class n_2 implements Runnable {
    private final p_2 socket;
    private final int kind;

    /** kind 0 opens the socket, 1 closes it. */
    public n_2(p_2 socket, int kind) {
        this.socket = socket;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 0) {
            socket.open();
        } else {
            socket.close();
        }
    }
}
