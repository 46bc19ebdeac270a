package app.listener;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import app.player.ui.ChannelBrowserCallback;
import app.player.ui.VodBrowserCallback;

import com.evroza.app.App;
import com.evroza.app.activity.GeneralVodActivity;
import com.evroza.app.activity.PlayerCatchupActivity;
import com.evroza.app.activity.PlayerSettingsActivity;
import com.evroza.app.dialog.LanguageSelectDialog;
import com.evroza.app.dialog.player.PlayerChannelBrowserDialog;
import com.evroza.app.dialog.player.PlayerSeasonBrowserDialog;
import com.evroza.app.dialog.player.PlayerVodBrowserDialog;

import iptv.library.DatabaseReadTask;
import iptv.library.StreamRepository;

/**
 * The app's click handlers that take one owner; mode says what the owner is and what a click does.
 * 1: retry on the movies/series screen's empty view, reloads the chosen category (or the
 * categories). 2: the catch-up player's video settings, opens the audio/video track picker for a
 * result. 3: apply in the language dialog, stores the checked language and returns it. 6 and 8:
 * "All Categories" in the channel and movie browsers, lists the stored live or movie categories.
 * 7: "All Seasons" in the season browser, lists the seasons again. 10: the move button of a row
 * in the category sort page, marks the row (its name) as the one being moved, or releases it.
 */
public final class ScreenClickListener implements View.OnClickListener {
    public final int mode;
    public final Object owner;

    public ScreenClickListener(int mode, Object owner) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        switch (mode) {
            case 1: {
                GeneralVodActivity activity = (GeneralVodActivity) owner;
                if (activity.adapter != null && activity.adapter.selectedPosition >= 0
                        && activity.adapter.selectedPosition < activity.adapter.getCount()) {
                    activity.openCategory(activity.adapter.getItem(activity.adapter.selectedPosition));
                } else {
                    activity.loadCategories();
                }
                return;
            }
            case 2: {
                PlayerCatchupActivity activity = (PlayerCatchupActivity) owner;
                Intent intent = new Intent(activity, PlayerSettingsActivity.class);
                intent.putExtra("AUDIO_TRACKS", activity.mediaView.getAudioTracks());
                intent.putExtra("VIDEO_TRACKS", activity.mediaView.getVideoTracks());
                activity.launcher.launch(intent);
                return;
            }
            case 3: {
                LanguageSelectDialog dialog = (LanguageSelectDialog) owner;
                RadioButton checked = dialog.findViewById(dialog.languageGroup.getCheckedRadioButtonId());
                if (checked != null && checked.getTag() != null) {
                    App.instance.getSettings().prefs.edit().putString("KEY_LOCALE", checked.getTag().toString()).apply();
                    dialog.setResult(Activity.RESULT_OK);
                }
                dialog.finish();
                return;
            }
            case 6: {
                PlayerChannelBrowserDialog dialog = (PlayerChannelBrowserDialog) owner;
                dialog.setLoading(true);
                StreamRepository repository = App.instance.getStreamRepository();
                StreamRepository.execute(dialog, new DatabaseReadTask(repository, 6), new ChannelBrowserCallback(dialog, 0));
                return;
            }
            case 7: {
                PlayerSeasonBrowserDialog dialog = (PlayerSeasonBrowserDialog) owner;
                if (dialog.episodesBySeason != null) {
                    dialog.showSeasons(dialog.episodesBySeason);
                }
                return;
            }
            case 8: {
                PlayerVodBrowserDialog dialog = (PlayerVodBrowserDialog) owner;
                dialog.setLoading(true);
                StreamRepository repository = App.instance.getStreamRepository();
                StreamRepository.execute(dialog, new DatabaseReadTask(repository, 14), new VodBrowserCallback(dialog, 0));
                return;
            }
            default: {
                TextView name = (TextView) owner;
                name.setActivated(!name.isActivated());
            }
        }
    }
}
