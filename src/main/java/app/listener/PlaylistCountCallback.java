package app.listener;

import com.evroza.app.activity.PlaylistHomeActivity;

import iptv.library.ResultCallback;

/**
 * Type 0 fills the live count, type 1 the movies count and any other type the series count.
 */
public final class PlaylistCountCallback implements ResultCallback {
    public final int type;
    public final PlaylistHomeActivity activity;

    public PlaylistCountCallback(PlaylistHomeActivity playlistHomeActivity, int i) {
        this.type = i;
        this.activity = playlistHomeActivity;
    }

    @Override
    public final void onResult(Object obj) {
        switch (this.type) {
            case 0:
                // obj must be an Integer or null, otherwise the cast throws.
                Integer num = (Integer) obj;
                PlaylistHomeActivity playlistHomeActivity = this.activity;
                // Null or zero clears the label instead of showing "0 items". For example, 12
                // shows "12 items".
                if (num != null && !num.equals(0)) {
                    playlistHomeActivity.liveCountText.setText(num + " items");
                    return;
                }
                playlistHomeActivity.liveCountText.setText("");
                return;
            case 1:
                Integer num2 = (Integer) obj;
                PlaylistHomeActivity playlistHomeActivity2 = this.activity;
                // Same rule as type 0, applied to the movies label.
                if (num2 != null && !num2.equals(0)) {
                    playlistHomeActivity2.moviesCountText.setText(num2 + " items");
                    return;
                }
                playlistHomeActivity2.moviesCountText.setText("");
                return;
            default:
                Integer num3 = (Integer) obj;
                PlaylistHomeActivity playlistHomeActivity3 = this.activity;
                // Same rule as type 0, applied to the series label.
                if (num3 != null && !num3.equals(0)) {
                    playlistHomeActivity3.seriesCountText.setText(num3 + " items");
                    return;
                }
                playlistHomeActivity3.seriesCountText.setText("");
                return;
        }
    }
}
