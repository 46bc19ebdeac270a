/*
 * Runs one deferred step on a MediaSessionHost for one controller, and the kind fixed at
 * construction picks the step. Most kinds go through the host's registry: they turn a PlayerAction
 * code into a command task and dispatch it with Integer.MIN_VALUE as the second argument. Kind 0
 * works on the host's pending flag instead. The host and controller are used only when run
 * executes, not when the runnable is built.
 */
package app.dispatch;

public final class JobRunnable implements Runnable {
    /**
     * 0 handles pending work and 1 to 7 each send a fixed command. 8 and any value not listed send
     * a plain request.
     */
    public final int kind;
    public final ControllerInfo job;
    public final MediaSessionHost scheduler;

    public JobRunnable(MediaSessionHost mediaSessionHost, ControllerInfo controllerInfo, int kind) {
        this.kind = kind;
        this.scheduler = mediaSessionHost;
        this.job = controllerInfo;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                MediaSessionHost mediaSessionHost = this.scheduler;
                // A released host ends the step and leaves pending untouched.
                if (mediaSessionHost.isReleased()) {
                    return;
                }
                // pending is cleared only when tryHandle reports success, so a failed attempt
                // keeps it set for a later kind-0 run.
                if (mediaSessionHost.pending) {
                    // An ignored controller ends the step without an attempt, and pending stays
                    // set.
                    if (MediaSessionHost.isIgnored(this.job)) {
                        return;
                    }
                    if (mediaSessionHost.tryHandle(this.job)) {
                        mediaSessionHost.pending = false;
                    }
                }
                return;
            case 1:
                ControllerRegistry controllerRegistry = this.scheduler.registry;
                // Each case pairs a PlayerAction code with a third dispatch argument: 13 with 1,
                // 22 with 9, 18 with 7, 21 with 12, 17 with 11 and 28 with 3.
                CommandTask task = ControllerRegistry.taskFor(new PlayerAction(13));
                controllerRegistry.dispatchCommand(this.job, Integer.MIN_VALUE, 1, task);
                return;
            case 2:
                ControllerRegistry controllerRegistry2 = this.scheduler.registry;
                CommandTask task2 = ControllerRegistry.taskFor(new PlayerAction(22));
                controllerRegistry2.dispatchCommand(this.job, Integer.MIN_VALUE, 9, task2);
                return;
            case 3:
                ControllerRegistry controllerRegistry3 = this.scheduler.registry;
                CommandTask task3 = ControllerRegistry.taskFor(new PlayerAction(18));
                controllerRegistry3.dispatchCommand(this.job, Integer.MIN_VALUE, 7, task3);
                return;
            case 4:
                ControllerRegistry controllerRegistry4 = this.scheduler.registry;
                CommandTask task4 = ControllerRegistry.taskFor(new PlayerAction(21));
                controllerRegistry4.dispatchCommand(this.job, Integer.MIN_VALUE, 12, task4);
                return;
            case 5:
                ControllerRegistry controllerRegistry5 = this.scheduler.registry;
                CommandTask task5 = ControllerRegistry.taskFor(new PlayerAction(17));
                controllerRegistry5.dispatchCommand(this.job, Integer.MIN_VALUE, 11, task5);
                return;
            case 6:
                ControllerRegistry controllerRegistry6 = this.scheduler.registry;
                CommandTask task6 = ControllerRegistry.taskFor(new PlayerAction(28));
                controllerRegistry6.dispatchCommand(this.job, Integer.MIN_VALUE, 3, task6);
                return;
            case 7:
                ControllerRegistry controllerRegistry7 = this.scheduler.registry;
                // Cases 1 and 7 send the same pair, 13 and 1, so they behave alike.
                CommandTask task7 = ControllerRegistry.taskFor(new PlayerAction(13));
                controllerRegistry7.dispatchCommand(this.job, Integer.MIN_VALUE, 1, task7);
                return;
            case 8:
                // Kind 8 and the default do the same dispatch, with no command task.
                this.scheduler.registry.dispatchRequest(this.job, Integer.MIN_VALUE);
                return;
            default:
                this.scheduler.registry.dispatchRequest(this.job, Integer.MIN_VALUE);
                return;
        }
    }
}
