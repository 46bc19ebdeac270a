/*
 * Writes a frame-rate and network-speed label into a player's bitrate text view when run;
 * LivePlayerListener posts it through runOnUiThread. kind picks the target, each cast from the
 * target field: a LivePlayerListener's activity for 0, a PlayerEpisodesActivity for 1, and a
 * PlayerVodActivity otherwise.
 */
package app.listener;

import com.evroza.app.activity.PlayerEpisodesActivity;
import com.evroza.app.activity.PlayerVodActivity;
import com.calroria.mediaview.MediaView;
import app.mediaview.MediaViewListener;

public final class StatsUpdateRunnable implements Runnable {

    public final int kind;
    /**
     * Declared as MediaViewListener, so the activities cast in run must implement it, and a kind
     * that does not match the target throws ClassCastException.
     */
    public final MediaViewListener target;
    public final float fps;
    public final MediaView view;

    public StatsUpdateRunnable(MediaViewListener target, float fps, MediaView view, int kind) {

        this.kind = kind;
        this.target = target;
        this.fps = fps;
        this.view = view;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0: {
                LivePlayerListener listener = (LivePlayerListener) target;
                // Example: fps 25.0 and a speed of 3200 give 25.0fps @ 3200kbs.
                String bitrateLabel = fps + "fps @ " +
                        view.getCurrentNetworkSpeed() + "kbs";
                listener.activity.bitrateText.setText(bitrateLabel);
                break;
            }

            case 1: {
                PlayerEpisodesActivity episodesActivity =
                        (PlayerEpisodesActivity) target;

                String bitrateLabel = fps + "fps @ " +
                        view.getCurrentNetworkSpeed() + "kbs";
                episodesActivity.bitrateText.setText(bitrateLabel);
                break;
            }

            default: {
                PlayerVodActivity vodActivity =
                        (PlayerVodActivity) target;


                String bitrateLabel = fps + "fps @ " +
                        view.getCurrentNetworkSpeed() + "kbs";
                vodActivity.bitrateText.setText(bitrateLabel);
                break;
            }
        }
    }
}
