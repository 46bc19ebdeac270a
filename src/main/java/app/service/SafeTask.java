package app.service;

/**
 * Runs execute() and hands any Exception to the callback; without a callback the exception is
 * dropped.
 */
public abstract class SafeTask implements Runnable {
    public final c6.i callback;

    public SafeTask(c6.i callback) {
        this.callback = callback;
    }

    public SafeTask() {
        this.callback = null;
    }

    public abstract void execute();

    // A failure in execute() is handed to the callback, if one was given.
    @Override
    public final void run() {
        try {
            execute();
        } catch (Exception e) {
            if ((c6.i) this.callback != null) {
                this.callback.a(e);
            }
        }
    }
}
