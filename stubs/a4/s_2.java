/*
 * Stand-in for the video engine (media3): the task that completes a controller future with its controller (kind 0).
 */
package a4;

public final class s_2 implements Runnable {
    private final v_2 future;
    private final Object controller;

    public s_2(v_2 future, Object controller, int kind) {
        this.future = future;
        this.controller = controller;
    }

    @Override
    public void run() {
        future.set(controller);
    }
}
