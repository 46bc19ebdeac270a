/*
 * Runnable that moves focus to the play button (action 0) or the pause button (action 1); any
 * other action hides the controls instead.
 */
package app.mediaview;

public final class FocusRequestTask implements Runnable {
	public final int action;
	public final MediaViewBase view;

	public FocusRequestTask(MediaViewBase view, int action) {
		this.action = action;
		this.view = view;
	}

	@Override
	public void run() {
		switch (action) {
			case 0:
				view.controlViews.playView.requestFocus();
				return;
			case 1:
				view.controlViews.pauseView.requestFocus();
				return;
			default:
				view.hideControls();
				return;
		}
	}
}
