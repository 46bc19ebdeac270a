/*
 * Handles item clicks for many screens and player dialogs in one listener; kind decides both how
 * owner is cast and what the click does. List screens open a category, a movie, a series or the
 * live-streams screen; before starting live streams they write the chosen category and stream ids
 * to shared fields on App.instance. The language list stores a locale preference, the playlist
 * list logs into the clicked server, and the episode list starts playback with a resume position.
 * The player dialogs send one broadcast per change, or load a new category or season into the same
 * dialog.
 */
package app.listener;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import adapter.CategoryAdapter;
import adapter.EpisodeListAdapter;
import adapter.LanguageItem;
import app.streams.StreamWorker;
import app.mediaview.StreamSource;
import app.mediaview.TrackInfo;
import app.player.ui.ChannelBrowserCallback;
import app.player.ui.VodBrowserCallback;
import callback.EpisodePlayRunnable;
import com.evroza.app.App;
import com.evroza.app.activity.ContinueWatchingActivity;
import com.evroza.app.activity.FavoritesActivity;
import com.evroza.app.activity.GeneralVodActivity;
import com.evroza.app.activity.LanguageSelectActivity;
import com.evroza.app.activity.LiveStreamsActivity;
import com.evroza.app.activity.PlaylistsActivity;
import com.evroza.app.activity.SearchActivity;
import com.evroza.app.activity.SeriesSeasonsActivity;
import com.evroza.app.activity.SingleMovieActivity;
import com.evroza.app.activity.SingleSeriesActivity;
import com.evroza.app.dialog.player.PlayerAspectRatioDialog;
import com.evroza.app.dialog.player.PlayerChannelBrowserDialog;
import com.evroza.app.dialog.player.PlayerPlaybackSpeedDialog;
import com.evroza.app.dialog.player.PlayerSeasonBrowserDialog;
import com.evroza.app.dialog.player.PlayerTrackDialog;
import com.evroza.app.dialog.player.PlayerVodBrowserDialog;
import com.calroria.xtream.api.model.BaseCategory;
import com.calroria.xtream.api.model.LiveStream;
import com.calroria.xtream.api.model.Series;
import com.calroria.xtream.api.model.SimpleLiveStream;
import com.calroria.xtream.api.model.SimpleSeries;
import com.calroria.xtream.api.model.SimpleVodStream;
import com.calroria.xtream.api.model.VodStream;
import com.calroria.xtream.api.model.seriesInfo.Episode;
import com.garmenix.lib.api.model.EpisodeHistory;
import com.garmenix.lib.api.model.Server;
import com.garmenix.lib.api.model.SortedCategory;

import gate.AdultGate;
import iptv.library.BaseApplication;
import iptv.library.SearchQueryTask;
import iptv.library.ServerConfig;
import iptv.library.StreamRepository;
import launcher.StreamLauncher;
import settings.AppPreferences;
import session.ServerSession;
import base.BaseActivity;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;

/**
 * Item click handling shared by several screens; {@code kind} selects the screen the owner is.
 */
public final class ItemClickHandler implements AdapterView.OnItemClickListener {
    /**
     * Selects the branch: 0 category list, 1 continue watching, 2 favorites, 3 general VOD, 4
     * language select, 5 playlists, 6 search, 7 series seasons, 8 aspect ratio, 9 channel browser,
     * 10 playback speed, 11 season browser, 12 track dialog, and anything else the VOD browser.
     * Each branch casts owner to its own type, so a kind that does not match the owner's real
     * class throws ClassCastException.
     */
    public final int kind;
    /**
     * Typed as AppCompatActivity so one field serves every kind; the player dialog types are cast
     * from it as well.
     */
    public final AppCompatActivity owner;

    public ItemClickHandler(AppCompatActivity owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onItemClick(AdapterView parent, View view, int position, long id) {
        switch (this.kind) {
            case 0: {
                BaseListActivity listActivity = (BaseListActivity) this.owner;
                // Clicks on a list with no adapter are ignored. Rows that are not a SortedCategory
                // go straight to openCategory, while category rows are highlighted first and then
                // pass the adult check.
                if (parent != null && parent.getAdapter() != null) {
                    Object item = parent.getAdapter().getItem(position);
                    if (!(item instanceof SortedCategory)) {
                        listActivity.openCategory(item);
                    } else {
                        CategoryAdapter categoryAdapter = listActivity.adapter;
                        // Marks the clicked row as selected and redraws the list before the gate
                        // runs.
                        categoryAdapter.selectedPosition = position;
                        categoryAdapter.notifyDataSetChanged();
                        // Clears the shared AdultGate.unlocked flag on each category click, before
                        // the newly clicked category is checked.
                        AdultGate.unlocked = false;
                        SortedCategory category = (SortedCategory) item;
                        String name = category.getName();
                        CategoryOpenRunnable onCategoryChecked = new CategoryOpenRunnable(listActivity, category, position);
                        // Only names that BaseApplication.isAdultContent accepts are gated. The
                        // callback gets the activity, category and position to continue with.
                        AdultGate.check(listActivity, BaseApplication.isAdultContent(name), onCategoryChecked);
                    }
                }
                return;
            }
            case 1: {
                ContinueWatchingActivity activity = (ContinueWatchingActivity) this.owner;
                // Uses the clicked position. Null reports
                // "invalid stream".
                Object selectedItem = parent.getAdapter().getItem(position);
                // Checked in order: null, live stream, movie, series. An item of any other type
                // does nothing.
                if (selectedItem == null) {
                    activity.showMessage("invalid stream");
                } else if (selectedItem instanceof SimpleLiveStream) {
                    SimpleLiveStream stream = (LiveStream) selectedItem;
                    // The category and stream ids are passed through shared fields on App.instance
                    // rather than as intent extras, and both are written before the live-streams
                    // screen is started.
                    App.instance.selectedCategoryId = stream.getCategoryId();
                    App.instance.selectedStreamId = stream.getStreamId();
                    activity.startActivity(new Intent(activity, LiveStreamsActivity.class));
                } else if (selectedItem instanceof SimpleVodStream) {
                    SingleMovieActivity.open(activity, (VodStream) selectedItem);
                } else if (selectedItem instanceof SimpleSeries) {
                    SingleSeriesActivity.open(activity, (Series) selectedItem);
                }
                return;
            }
            case 2: {
                FavoritesActivity activity = (FavoritesActivity) this.owner;
                // Same flow as kind 1: the clicked item is used, and items must be full model
                // objects.
                Object selectedItem = parent.getAdapter().getItem(position);
                if (selectedItem == null) {
                    activity.showMessage("invalid stream");
                } else if (selectedItem instanceof SimpleLiveStream) {
                    SimpleLiveStream stream = (LiveStream) selectedItem;
                    App.instance.selectedCategoryId = stream.getCategoryId();
                    App.instance.selectedStreamId = stream.getStreamId();
                    activity.startActivity(new Intent(activity, LiveStreamsActivity.class));
                } else if (selectedItem instanceof SimpleVodStream) {
                    SingleMovieActivity.open(activity, (VodStream) selectedItem);
                } else if (selectedItem instanceof SimpleSeries) {
                    SingleSeriesActivity.open(activity, (Series) selectedItem);
                }
                return;
            }
            case 3: {
                GeneralVodActivity activity = (GeneralVodActivity) this.owner;
                // A click with no adapter does nothing.
                if (parent != null && parent.getAdapter() != null) {
                    Object item = parent.getAdapter().getItem(position);
                    // Movies and series open their detail screens from the clicked summary objects
                    // as they are. Other item types are ignored.
                    if (item instanceof SimpleVodStream) {
                        SingleMovieActivity.open(activity, (SimpleVodStream) item);
                    } else if (item instanceof SimpleSeries) {
                        SingleSeriesActivity.open(activity, (SimpleSeries) item);
                    }
                }
                return;
            }
            case 4: {
                Activity activity = (LanguageSelectActivity) this.owner;
                if (parent != null && parent.getAdapter() != null) {
                    LanguageItem item = (LanguageItem) parent.getAdapter().getItem(position);
                    // A null row closes the screen without setting a result, which leaves the
                    // stored locale unchanged.
                    if (item == null) {
                        activity.finish();
                    } else {
                        AppPreferences settings = App.instance.getSettings();
                        String code = item.code;
                        // apply() saves the locale code under KEY_LOCALE without blocking for the
                        // disk write, and RESULT_OK is set before finish so the caller receives
                        // it.
                        settings.prefs.edit().putString("KEY_LOCALE", code).apply();
                        activity.setResult(Activity.RESULT_OK);
                        activity.finish();
                    }
                }
                return;
            }
            case 5: {
                BaseActivity baseActivity = (PlaylistsActivity) this.owner;
                Server item = (Server) parent.getAdapter().getItem(position);
                // Only servers whose domain passes ServerConfig.isValidDomain try to log in. A
                // null row or a rejected domain only shows the message and never touches loading.
                if (item != null && ServerConfig.isValidDomain(item.getDomain())) {
                    // Once the request is sent, loading stays on after this method returns.
                    baseActivity.setLoading(true);
                    BaseApplication application = App.instance;
                    application.session = null;
                    String domain = item.getDomain();
                    String username = item.getUsername();
                    String password = item.getPassword();
                    ServerSession session = null;
                    ServerSession current = application.session;
                    if (current != null && current.serverConfig.serverUrl.equals(domain)) {
                        session = application.session;
                    } else if (ServerConfig.isValid(domain, username, password)) {
                        // The new session is built from the row's domain, username and password,
                        // with the other config fields blank, and is stored on the application
                        // before login starts.
                        session = new ServerSession(new ServerConfig("", "", domain, username, password, "", ""));
                        application.session = session;
                    }
                    // A server without a username or password gets no session: it stops here
                    // with the same message.
                    if (session == null) {
                        // Loading is switched back off here, because it was turned on above and no
                        // request will follow.
                        baseActivity.setLoading(false);
                        baseActivity.showMessage("Invalid server.");
                        return;
                    }
                    String loginUsername = item.getUsername();
                    String loginPassword = item.getPassword();
                    // The login callback receives the activity and the clicked server row, built
                    // with mode 2.
                    ServerLoginCallback loginCallback = new ServerLoginCallback(baseActivity, 2, item);
                    Call call = session.api.login(loginUsername, loginPassword);
                    call.request().tag();
                    // enqueue returns at once, and the login response reaches loginCallback
                    // through a StreamWorker bound to the new session.
                    call.enqueue(new StreamWorker(session, loginCallback, 10, false));
                } else {
                    baseActivity.showMessage("Invalid server.");
                }
                return;
            }
            case 6: {
                SearchActivity activity = (SearchActivity) this.owner;
                Object item = parent.getAdapter().getItem(position);
                // Search results are checked in the same order as kinds 1 and 2.
                if (item == null) {
                    activity.showMessage("invalid stream");
                } else if (item instanceof SimpleLiveStream) {
                    SimpleLiveStream stream = (SimpleLiveStream) item;
                    App.instance.selectedCategoryId = stream.getCategoryId();
                    App.instance.selectedStreamId = stream.getStreamId();
                    activity.startActivity(new Intent(activity, LiveStreamsActivity.class));
                } else if (item instanceof SimpleVodStream) {
                    // Search results are summary objects, so they are wrapped in full VodStream
                    // and Series objects before the detail screen opens; kinds 1 and 2 pass theirs
                    // on unchanged.
                    SingleMovieActivity.open(activity, new VodStream((SimpleVodStream) item));
                } else if (item instanceof SimpleSeries) {
                    SingleSeriesActivity.open(activity, new Series((SimpleSeries) item));
                }
                return;
            }
            case 7: {
                SeriesSeasonsActivity activity = (SeriesSeasonsActivity) this.owner;
                EpisodeListAdapter episodeAdapter = activity.episodesAdapter;
                // Nothing happens until the seasons screen has an episode adapter, and the item is
                // read from that adapter, not from parent.
                if (episodeAdapter != null) {
                    Episode item = (Episode) episodeAdapter.getItem(position);
                    StreamSource source = new StreamSource(item.getId(), item.getTitle(), item.getUrls());
                    EpisodeListAdapter historyAdapter = activity.episodesAdapter;
                    Integer episodeNum = item.getEpisodeNum();
                    // getClass() makes an episode without a number throw NullPointerException
                    // before the history lookup.
                    episodeNum.getClass();
                    // Histories are keyed by episode number. If the entry for episode 3 holds 600
                    // watched seconds, clicking episode 3 sets positionSeconds to 600; a null map
                    // or a missing key gives 0.
                    HashMap history = historyAdapter.episodeHistories;
                    // resume from the stored watch position of this episode, if any
                    source.positionSeconds = history != null && history.containsKey(episodeNum)
                            ? ((EpisodeHistory) historyAdapter.episodeHistories.get(episodeNum)).getEpisodeWatchedSeconds().longValue() : 0L;
                    // Season and episode numbers are attached to the source as string headers
                    // named Season and Episode.
                    source.putHeader("Season", String.valueOf(item.getSeason()));
                    source.putHeader("Episode", String.valueOf(item.getEpisodeNum()));
                    // The EpisodePlayRunnable handed to StreamLauncher.launch holds the same
                    // source object, so the resume position and headers set above go with it.
                    StreamLauncher.launch(activity, source, new EpisodePlayRunnable(activity, 18, source));
                }
                return;
            }
            case 8: {
                PlayerAspectRatioDialog dialog = (PlayerAspectRatioDialog) this.owner;
                ArrayAdapter listAdapter = dialog.adapter;
                if (listAdapter != null) {
                    // Each adapter item is a map entry whose key names a ratio in the form
                    // width_height.
                    String key = (String) ((Map.Entry) listAdapter.getItem(position)).getKey();
                    float ratio;
                    // Each known key maps to width divided by height. For example, 16_9 gives 16/9
                    // = 1.7777778 and 4_3 gives 4/3 = 1.3333334, while any key not listed sends
                    // 0.0.
                    switch (key) {
                        case "3_1":
                            ratio = 3.0F;
                            break;
                        case "3_2":
                            ratio = 1.5F;
                            break;
                        case "4_3":
                            ratio = 1.3333334F;
                            break;
                        case "5_4":
                            ratio = 1.25F;
                            break;
                        case "16_9":
                            ratio = 1.7777778F;
                            break;
                        case "21_9":
                            ratio = 2.3333333F;
                            break;
                        default:
                            ratio = 0.0F;
                            break;
                    }
                    // The ratio is only broadcast under ASPECT_RATIO, and this branch does not
                    // close the dialog.
                    Intent update = new Intent("BROADCAST_ACTION_ASPECT_RATIO_UPDATE");
                    update.putExtra("ASPECT_RATIO", ratio);
                    dialog.sendBroadcast(update);
                }
                return;
            }
            case 9: {
                PlayerChannelBrowserDialog dialog = (PlayerChannelBrowserDialog) this.owner;
                Object item = parent.getAdapter().getItem(position);
                // Category rows load that category's channels into the same dialog, and
                // live-stream rows pick the current channel. Other rows do nothing.
                if (item instanceof BaseCategory) {
                    String categoryId = ((BaseCategory) item).getCategoryId();
                    dialog.setLoading(true);
                    StreamRepository repository = App.instance.getStreamRepository();
                    ChannelBrowserCallback browserCallback = new ChannelBrowserCallback(dialog, 1);
                    // getClass() makes a null repository throw before the static execute call.
                    repository.getClass();
                    // Loading was switched on above; the query gets the category id with 4, and
                    // its result goes to ChannelBrowserCallback.
                    StreamRepository.execute(dialog, new SearchQueryTask(repository, categoryId, 4), browserCallback);
                } else if (item instanceof SimpleLiveStream) {
                    SimpleLiveStream stream = (SimpleLiveStream) item;
                    Toast.makeText(dialog, "Stream selected: " + stream.getName(), Toast.LENGTH_SHORT).show();
                    // The channel id is stored on the dialog first, then broadcast together with
                    // the stream's category id and the stream itself, and the list is redrawn
                    // afterwards.
                    dialog.channelId = stream.getId();
                    Intent update = new Intent("BROADCAST_ACTION_CURRENT_CHANNEL_UPDATE");
                    update.putExtra("CHANNEL_ID", dialog.channelId);
                    update.putExtra("CATEGORY_ID", stream.getCategoryId());
                    update.putExtra("CONTENT", stream);
                    dialog.sendBroadcast(update);
                    // The list's adapter is assumed to be a BaseAdapter; a null adapter is
                    // skipped.
                    BaseAdapter browserAdapter = (BaseAdapter) parent.getAdapter();
                    if (browserAdapter != null) {
                        browserAdapter.notifyDataSetChanged();
                    }
                }
                return;
            }
            case 10: {
                PlayerPlaybackSpeedDialog dialog = (PlayerPlaybackSpeedDialog) this.owner;
                ArrayAdapter listAdapter = dialog.speedAdapter;
                if (listAdapter != null) {
                    // Each row is a speed string: a row reading 1.5 sends 1.5, while a row that is
                    // null or fails to parse keeps the default 1.0, because both exceptions are
                    // caught.
                    float speed = 1.0F;
                    try {
                        speed = Float.parseFloat((String) listAdapter.getItem(position));
                    } catch (Exception ignored) {
                    }
                    Intent update = new Intent("BROADCAST_ACTION_PLAYBACK_SPEED_UPDATE");
                    update.putExtra("PLAYBACK_SPEED", speed);
                    dialog.sendBroadcast(update);
                }
                return;
            }
            case 11: {
                PlayerSeasonBrowserDialog dialog = (PlayerSeasonBrowserDialog) this.owner;
                Object item = parent.getAdapter().getItem(position);
                // String rows are handed to loadSeason. Episode rows set the current episode and
                // broadcast it with its season and the episode itself.
                if (item instanceof String) {
                    dialog.loadSeason(item.toString());
                } else if (item instanceof Episode) {
                    Episode episode = (Episode) item;
                    Toast.makeText(dialog, "Episode selected: " + episode.getTitle(), Toast.LENGTH_SHORT).show();
                    dialog.currentEpisodeId = episode.getId();
                    Intent update = new Intent("BROADCAST_ACTION_CURRENT_EPISODE_UPDATE");
                    update.putExtra("EPISODE_ID", dialog.currentEpisodeId);
                    update.putExtra("SEASON", episode.getSeason());
                    update.putExtra("CONTENT", episode);
                    dialog.sendBroadcast(update);
                    BaseAdapter browserAdapter = (BaseAdapter) parent.getAdapter();
                    // Redraws the list after currentEpisodeId changes; a null adapter is skipped.
                    if (browserAdapter != null) {
                        browserAdapter.notifyDataSetChanged();
                    }
                }
                return;
            }
            case 12: {
                PlayerTrackDialog dialog = (PlayerTrackDialog) this.owner;
                ArrayAdapter listAdapter = dialog.trackAdapter;
                if (listAdapter != null) {
                    TrackInfo item = (TrackInfo) listAdapter.getItem(position);
                    // Track type 2 maps to the audio action, 1 to video and 3 to text, each with
                    // its own broadcast.
                    int trackType = item.trackType;
                    Intent update = null;
                    if (trackType == 2) {
                        update = new Intent("BROADCAST_ACTION_AUDIO_TRACK_UPDATE");
                    } else if (trackType == 1) {
                        update = new Intent("BROADCAST_ACTION_VIDEO_TRACK_UPDATE");
                    } else if (trackType == 3) {
                        update = new Intent("BROADCAST_ACTION_TEXT_TRACK_UPDATE");
                    }
                    // The track is sent as a Parcelable extra, so the cast requires TrackInfo to
                    // implement Parcelable.
                    update.putExtra("TRACK", (android.os.Parcelable) item);
                    dialog.sendBroadcast(update);
                }
                return;
            }
            default: {
                PlayerVodBrowserDialog dialog = (PlayerVodBrowserDialog) this.owner;
                Object item = parent.getAdapter().getItem(position);
                // Works like the channel browser. Categories load their VOD items through
                // SearchQueryTask with 3, and VOD rows become the current VOD and are broadcast
                // with their category id.
                if (item instanceof BaseCategory) {
                    String categoryId = ((BaseCategory) item).getCategoryId();
                    dialog.setLoading(true);
                    StreamRepository repository = App.instance.getStreamRepository();
                    VodBrowserCallback browserCallback = new VodBrowserCallback(dialog, 1);
                    repository.getClass();
                    StreamRepository.execute(dialog, new SearchQueryTask(repository, categoryId, 3), browserCallback);
                } else if (item instanceof SimpleVodStream) {
                    SimpleVodStream stream = (SimpleVodStream) item;
                    Toast.makeText(dialog, "Stream selected: " + stream.getName(), Toast.LENGTH_SHORT).show();
                    dialog.vodId = stream.getId();
                    Intent update = new Intent("BROADCAST_ACTION_CURRENT_VOD_UPDATE");
                    update.putExtra("VOD_ID", dialog.vodId);
                    update.putExtra("CATEGORY_ID", stream.getCategoryId());
                    update.putExtra("CONTENT", stream);
                    dialog.sendBroadcast(update);
                    // The cast assumes a BaseAdapter; a null adapter is skipped after vodId has
                    // changed.
                    BaseAdapter browserAdapter = (BaseAdapter) parent.getAdapter();
                    if (browserAdapter != null) {
                        browserAdapter.notifyDataSetChanged();
                    }
                }
                return;
            }
        }
    }
}
