package navigation;

import android.app.Activity;
import android.content.Intent;

import app.mediaview.StreamSource;

import player.BasePlayerActivity;

/**
 * Starts a player screen with the item it plays.
 */
public final class ActivityNavigator {

    private ActivityNavigator() {
    }

    /**
     * Starts player (a BasePlayerActivity) playing content. With alone, content plays on its own:
     * the playlist of an earlier player is dropped, so there is no next or previous item.
     */
    public static void openPlayer(Activity activity, Class<?> player, StreamSource content, boolean alone) {
        if (alone) {
            BasePlayerActivity.playlist = null;
        }
        Intent intent = new Intent(activity, player);
        intent.putExtra(BasePlayerActivity.EXTRA_CONTENT, content);
        activity.startActivity(intent);
    }
}
