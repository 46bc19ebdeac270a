/*
 * Runs a deferred session update for a SessionStub. Both modes dispatch an update built from the
 * controller. Mode 0 also refreshes the stub's timeline state.
 */
package app.dispatch;

@SuppressWarnings("unused")
public final class RunnableTask implements Runnable {

  public final int mode;
  public final SessionStub session;
  public final SessionController request;

  public RunnableTask(SessionStub session, SessionController request, int mode) {
    this.mode = mode;
    this.session = session;
    this.request = request;
  }

  @Override
  public final void run() {
    // Mode 0 is the only mode that touches timelineState; every other value takes the
    // dispatch-only default branch.
    switch (mode) {
      case 0:
        {
          SessionStub this2 = session;
          SessionController controller = request;
          this2.dispatcher.dispatch(this2.createUpdate(controller));
          // Without command 17 the controller's timeline is not read, and timelineState receives
          // Timeline.EMPTY instead.
          media.Timeline playerUpdatedCommands =
              controller.getCommands().contains(17)
                  ? controller.getTimeline() : media.Timeline.EMPTY;
          this2.timelineState.update(playerUpdatedCommands);
          break;
        }
      default:
        {
          SessionStub this2 = session;
          this2.dispatcher.dispatch(this2.createUpdate(request));
        }
    }
  }
}
