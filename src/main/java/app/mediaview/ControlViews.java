package app.mediaview;

import android.view.View;
import android.widget.TextView;

import com.calroria.mediaview.MediaViewSeekBar;

/**
 * Plain holder of control views; each field is null until assigned.
 */
public final class ControlViews {
	public View controlsPanel;
	public TextView elapsedTimeView;
	public TextView durationView;
	public MediaViewSeekBar seekBar;
	public View overlayView;
	public View container;
	public View firstFocusView;
	public View secondFocusView;
}
