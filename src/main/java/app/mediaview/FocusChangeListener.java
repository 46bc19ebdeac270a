/*
 * Restarts the media view's hide timer whenever focus moves anywhere in the view tree, by calling
 * scheduleHide on each global focus change.
 */
package app.mediaview;

import android.view.View;
import android.view.ViewTreeObserver;

import com.calroria.mediaview.MediaView;

public final class FocusChangeListener implements ViewTreeObserver.OnGlobalFocusChangeListener {
	public final MediaViewBase view;

	public FocusChangeListener(MediaView view) {
		this.view = view;
	}

	@Override
	public void onGlobalFocusChanged(View oldFocus, View newFocus) {
		view.scheduleHide();
	}
}
