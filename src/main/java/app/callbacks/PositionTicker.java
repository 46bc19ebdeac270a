package app.callbacks;

import com.calroria.mediaview.MediaView;

import java.util.Date;

/**
 * The media view's position ticker (the only kind constructed is 2): shows the play position on
 * mv_position and the seek bar, and runs again a second later on the view's main handler while the
 * player is set to play.
 */
public final class PositionTicker implements Runnable {
    public final int kind;
    public final MediaView view;

    public PositionTicker(int kind, MediaView view) {
        this.kind = kind;
        this.view = view;
    }

    @Override
    public void run() {
        if (view.player == null) {
            return;
        }
        long position = view.player.getCurrentPosition();
        if (view.controlViews != null) {
            if (view.controlViews.positionView != null) {
                view.controlViews.positionView.setText(view.timeFormat.format(new Date(position)));
            }
            if (view.controlViews.seekBar != null) {
                view.controlViews.seekBar.setProgress((int) position);
            }
        }
        if (view.mainHandler != null && view.player.getPlayWhenReady()) {
            view.mainHandler.removeCallbacks(this);
            view.mainHandler.postDelayed(this, 1000L);
        }
    }
}
