/*
 * Stand-in for socket.io's EventThread.exec. The stand-in socket does no network work, so the task
 * runs at once on the calling thread. Also named executor.TaskExecutor.execute in the code; its
 * callers use this name.
 */
package ic;

public final class b_2 {
    private b_2() {
    }

    public static void a(Runnable task) {
        task.run();
    }
}
