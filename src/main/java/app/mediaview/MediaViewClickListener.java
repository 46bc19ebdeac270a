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
		// Action codes: 0 seeks back, 1 forward, 2 plays the previous item; any other value plays
		// the next item.
		switch (action) {
			case 0:
				view.sourceHelper.seekBack();
				return;
			case 1:
				view.sourceHelper.seekForward();
				return;
			case 2:
				view.sourceHelper.playPrevious();
				return;
			default:
				view.sourceHelper.playNext();
				return;
		}
	}
}
