/*
 * Stand-in for Firebase's FirebaseExecutors: the direct executor, which runs each command at once
 * on the calling thread.
 */
package com.google.firebase.concurrent;

import java.util.concurrent.Executor;

public final class FirebaseExecutors {
    private FirebaseExecutors() {
    }

    public enum DirectExecutor implements Executor {
        INSTANCE;

        @Override
        public void execute(Runnable command) {
            command.run();
        }
    }
}
