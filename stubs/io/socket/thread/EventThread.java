/*
 * Stand-in for socket.io's EventThread. The stand-in socket does no network work, so exec runs
 * the task at once on the calling thread.
 */
package io.socket.thread;

public final class EventThread {
    private EventThread() {
    }

    public static void exec(Runnable task) {
        task.run();
    }
}
