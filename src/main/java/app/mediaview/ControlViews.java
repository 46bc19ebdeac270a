/*
 * Plain holder of the playback controls' views: the root, the position and duration texts, the
 * seek bar and the four transport buttons.
 */
package app.mediaview;

import android.view.View;
import android.widget.TextView;

import com.calroria.mediaview.MediaViewSeekBar;

public final class ControlViews {
	public View rootView;
	public TextView positionView;
	public TextView durationView;
	public MediaViewSeekBar seekBar;
	public View fastForwardView;
	public View rewindView;
	public View playView;
	public View pauseView;
}
