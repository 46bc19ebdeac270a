/*
 * Stand-in for the direct executor of Google Play services and Firebase: runs each command at
 * once on the calling thread.
 */
package executors;

import java.util.concurrent.Executor;

public enum SameThreadExecutor implements Executor {
    INSTANCE;

    @Override
    public void execute(Runnable command) {
        command.run();
    }
}
