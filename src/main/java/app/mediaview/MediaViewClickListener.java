package app.mediaview;

import android.view.View;

import com.calroria.mediaview.MediaView;

public final class MediaViewClickListener implements View.OnClickListener {
	public final int action;
	public final MediaViewBase view;

	public MediaViewClickListener(MediaView view, int action) {
		this.action = action;
		this.view = view;
	}

	@Override
	public void onClick(View v) {
		// Action codes as inflateControls wires them: 0 rewind seeks back, 1 plays, 2 pauses; any
		// other value (3, fast-forward) seeks forward.
		switch (action) {
			case 0:
				view.mediaController.seekBack();
				return;
			case 1:
				view.mediaController.play();
				return;
			case 2:
				view.mediaController.pause();
				return;
			default:
				view.mediaController.seekForward();
				return;
		}
	}
}
