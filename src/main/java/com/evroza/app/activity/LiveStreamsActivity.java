/*
 * Live TV screen: a category list set up through setupList decides which streams fill the stream
 * list, and choosing a stream plays it in an embedded MediaView with a guide grid, a full-screen
 * controller overlay and a favourite toggle. openCategory sends each category to one source: watch
 * history from the API, favourites from the stream worker, a local database read, or an Xtream
 * category request. Results come back through callback objects, and showStreams puts a loaded list
 * on screen. playStream starts playback, records currentStream, resets the guide and its delayed
 * load, refreshes the overlay and saves history. Two Handlers hold the timers: hideHandler for the
 * overlay hide, restarted on keys and touches in full screen, and epgLoadHandler for the delayed
 * guide load. Both are cleared in onDestroy, along with the broadcast receiver for channel and
 * track updates, while a static ChannelNumberDialog is rebound to whichever live screen is in
 * front.
 */
package com.evroza.app.activity;

import app.dispatch.EventReceiver;
import app.dispatch.ReceiverCompat;
import app.dispatch.TaskDispatcher;

import app.ui.ApiResultDispatcher;

import imageloader.ImageRequest;

import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.evroza.app.App;
import com.evroza.app.R;
import com.evroza.app.custom.EmptyView;
import com.calroria.mediaview.MediaView;
import com.calroria.xtream.api.model.BaseCategory;
import com.calroria.xtream.api.model.Epg;
import com.calroria.xtream.api.model.IBaseStream;
import com.calroria.xtream.api.model.SimpleLiveStream;
import com.garmenix.lib.api.ApiClient;
import com.garmenix.lib.api.RetrofitCallback;
import com.garmenix.lib.api.model.SortedCategory;
import com.garmenix.lib.api.model.Subtitle;

import androidx.activity.result.contract.ActivityResultContracts;

import app.listener.DismissActionListener;
import app.listener.LiveStreamsClickListener;
import app.listener.LiveStreamsRunnable;
import app.listener.ItemFocusRunnable;
import app.listener.ItemLongClickHandler;
import app.listener.FocusChangeHandler;
import app.listener.LiveSelectionListener;
import app.listener.BaseListActivity;
import app.listener.LivePlayerListener;
import app.listener.HistorySaveCallback;
import app.listener.LiveStreamsResultCallback;
import app.listener.MultiTargetCallback;
import app.listener.LiveStreamsCallback;
import app.listener.ListResultDispatcher;
import app.listener.StreamIdPredicate;
import app.listener.LiveStreamItemClickListener;

import adapter.CategoryAdapter;
import adapter.EpgListAdapter;

import java.util.ArrayList;
import java.util.List;

import app.streams.StreamWorker;

import app.mediaview.StreamSource;
import app.mediaview.TrackInfo;


import iptv.library.DatabaseReadTask;
import iptv.library.SearchQueryTask;
import iptv.library.StreamRepository;
import iptv.library.ServerConfig;

import api.XtreamCallback;
import session.ServerSession;
import session.StreamApi;


public class LiveStreamsActivity extends BaseListActivity {
    public static final int INITIAL_INDEX = 0;

    public ListView streamList;
    public GridView epgGrid;
    public MediaView mediaView;
    public EmptyView emptyView;

    public View controllerLayout;
    public ImageView controllerLogo;
    public TextView controllerStreamName;
    public ImageView catchupIcon;
    public TextView epgName;
    public TextView epgTime;
    public ProgressBar epgProgress;

    public CategoryAdapter streamAdapter;
    public CategoryAdapter categoryAdapter;

    public EpgListAdapter epgAdapter;
    public TextView epgStatusText;

    /**
     * Stream now playing. It stays null until the first playStream, so updateFavoriteIcon does
     * nothing before then and the same-stream check in playStream is skipped.
     */
    public SimpleLiveStream currentStream;

    /**
     * Posts the delayed guide load for the current stream. Each playStream empties it and replaces
     * it, so a guide load for a previous channel never runs.
     */
    public Handler epgLoadHandler;

    /**
     * Timer that hides the overlay after hideDelay. Every restart removes the old Handler's
     * callbacks before making a new one, so at most one hide is pending.
     */
    public Handler hideHandler;
    public final long hideDelay = 9000; // 9 seconds
    public TextView bitrateText;
    public TextView audioButton;
    public TextView videoButton;

    /**
     * Read from the ARCHIVED extra in onCreate. When true, Replay is hidden, the title becomes
     * "Replay" and loadInitialData adds a database read.
     */
    public boolean archived;
    public ImageView favoriteButton;

    public LiveStreamsActivity() {
        // Registration happens in the constructor, so it is in place before onCreate runs. The
        // TaskDispatcher bound to this activity is paired with the result contract.
        ActivityResultContracts.StartActivityForResult contract = new ActivityResultContracts.StartActivityForResult(1);
        registerForResult(new TaskDispatcher(17, this), contract);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_live_streams_2);

        // A missing extra counts as false, which gives the normal live mode with the Replay button
        // shown and wired.
        archived = getIntent().getBooleanExtra("ARCHIVED", false);
        View btnReplay = findViewById(R.id.btnReplay);
        if (archived) {
            btnReplay.setVisibility(View.GONE);
        } else {
            btnReplay.setVisibility(View.VISIBLE);
            // Every clickable control gets its own LiveStreamsClickListener instance bound to this
            // activity, told apart only by the integer passed with it.
            btnReplay.setOnClickListener(new LiveStreamsClickListener(this, 11));
        }

        mediaView = findViewById(R.id.mediaView);
        streamList = findViewById(R.id.listStreams);
        emptyView = findViewById(R.id.emptyView);
        emptyView.setRetryListener(new LiveStreamsClickListener(this, 12));
        epgStatusText = findViewById(R.id.txtEpgStatus);
        epgGrid = findViewById(R.id.gridEpg);

        controllerLayout = findViewById(R.id.layoutController);
        controllerLogo = findViewById(R.id.controllerLogo);
        catchupIcon = findViewById(R.id.epgCatchup);

        findViewById(R.id.btnQuit).setOnClickListener(new LiveStreamsClickListener(this, 0));
        bitrateText = findViewById(R.id.txtBitrate);
        audioButton = findViewById(R.id.btnAudio);
        videoButton = findViewById(R.id.btnVideo);

        favoriteButton = findViewById(R.id.btnFavorite);
        favoriteButton.setOnClickListener(new LiveStreamsClickListener(this, 1));

        findViewById(R.id.btnBrightness).setOnClickListener(new LiveStreamsClickListener(this, 2));
        findViewById(R.id.btnVolume).setOnClickListener(new LiveStreamsClickListener(this, 3));
        audioButton.setOnClickListener(new LiveStreamsClickListener(this, 4));
        videoButton.setOnClickListener(new LiveStreamsClickListener(this, 5));
        findViewById(R.id.btnRatio).setOnClickListener(new LiveStreamsClickListener(this, 6));
        findViewById(R.id.btnStreams).setOnClickListener(new LiveStreamsClickListener(this, 7));
        findViewById(R.id.btnTvGuide).setOnClickListener(new LiveStreamsClickListener(this, 8));

        controllerLayout.setOnClickListener(new LiveStreamsClickListener(this, 9));
        controllerStreamName = findViewById(R.id.controllerStreamName);
        controllerStreamName.setSelected(true);
        epgName = findViewById(R.id.epgName);
        epgTime = findViewById(R.id.epgTime);
        epgProgress = findViewById(R.id.epgProgress);

        // One receiver covers five actions: current channel, aspect ratio, and the text, audio and
        // video track updates. It stays registered until onDestroy.
        IntentFilter filter = new IntentFilter();
        filter.addAction("BROADCAST_ACTION_CURRENT_CHANNEL_UPDATE");
        filter.addAction("BROADCAST_ACTION_ASPECT_RATIO_UPDATE");
        filter.addAction("BROADCAST_ACTION_TEXT_TRACK_UPDATE");
        filter.addAction("BROADCAST_ACTION_AUDIO_TRACK_UPDATE");
        filter.addAction("BROADCAST_ACTION_VIDEO_TRACK_UPDATE");

        // On TIRAMISU (API 33) and later, registration goes through ReceiverCompat, and earlier
        // versions call registerReceiver directly. Either way, onDestroy undoes it with
        // unregisterReceiver.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) {
            ReceiverCompat.register(this, receiver, filter);
        } else {
            registerReceiver(receiver, filter);
        }

        // The stream list gets focus, click, long-click and selection handlers. Key navigation in
        // onKeyDown selects and clicks items through this same list.
        streamList.setOnFocusChangeListener(new FocusChangeHandler(this, 0));
        streamList.setOnItemClickListener(new LiveStreamItemClickListener(this, 0));
        streamList.setOnItemLongClickListener(new ItemLongClickHandler(this, 2));
        streamList.setOnItemSelectedListener(new LiveSelectionListener(this, 1));

        if (streamAdapter == null) {
            // The stream adapter starts empty with the item_livestream_2 row layout. showStreams
            // fills it once a category has loaded.
            streamAdapter = new CategoryAdapter(this, new ArrayList<>(), R.layout.item_livestream_2);
            streamList.setAdapter(streamAdapter);
        }

        // The guide adapter also starts empty, and playStream empties it again for every new
        // stream.
        epgAdapter = new EpgListAdapter(this, new ArrayList<>());
        epgGrid.setOnFocusChangeListener(new FocusChangeHandler(this, 1));
        epgGrid.setOnItemSelectedListener(new LiveSelectionListener(this, 0));
        epgGrid.setOnItemClickListener(new LiveStreamItemClickListener(this, 1));
        epgGrid.setAdapter(epgAdapter);

        // The screen stays on while the player view is attached, without a wake lock of its own.
        mediaView.setKeepScreenOn(true);
        mediaView.setOnClickListener(new LiveStreamsClickListener(this, 10));
        mediaView.setMediaViewListener(new LivePlayerListener(this));

        // The number-entry dialog is a single static instance shared across screens. The dismiss
        // listener is rebound on every onCreate so that it points at this activity.
        if (ChannelNumberDialog.instance == null) {
            ChannelNumberDialog.instance = new ChannelNumberDialog(this);
        }
        ChannelNumberDialog.instance.setOnDismissListener(new DismissActionListener(this, 0));

        // Loading starts only after every view, adapter and listener above is set, so the
        // callbacks that deliver results find them in place.
        loadInitialData();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Playback resumes only if content with a non-blank URL was loaded and both the player and
        // its controller exist. A screen that never played anything stays idle.
        if (mediaView != null) {
            StreamSource content = mediaView.playingContent;
            if (content != null && content.getUrl() != null && !content.getUrl().trim().isEmpty()) {
                if (mediaView.player != null && mediaView.mediaController != null) {
                    mediaView.mediaController.play();
                }
            }
        }
        // A screen opened on top (Replay) took the shared number-entry dialog over in its
        // onCreate; the screen in front gets it back, on its own window.
        ChannelNumberDialog.instance = new ChannelNumberDialog(this);
        ChannelNumberDialog.instance.setOnDismissListener(new DismissActionListener(this, 0));
    }

    @Override
    public final void onDestroy() {
        // On a configuration change such as rotation, the player is not released, and only a real
        // finish releases it.
        if (!isChangingConfigurations()) {
            mediaView.release();
        }
        // The receiver is unregistered unconditionally, which matches the unconditional
        // registration in onCreate.
        unregisterReceiver(receiver);
        // The hide timer and the delayed guide load do not outlive the screen.
        if (hideHandler != null) {
            hideHandler.removeCallbacksAndMessages(null);
        }
        if (epgLoadHandler != null) {
            epgLoadHandler.removeCallbacksAndMessages(null);
        }
        // The shared number-entry dialog lets go of this screen; the next live screen makes its own.
        if (ChannelNumberDialog.instance != null && ChannelNumberDialog.instance.getOwnerActivity() == this) {
            ChannelNumberDialog.instance = null;
        }
        super.onDestroy();
    }

    @Override
    public final boolean handleBack() {
        // Back is consumed in layers. The overlay is hidden first, then full screen is left, and
        // only after both does list focus decide.
        if (controllerLayout.getVisibility() == View.VISIBLE) {
            controllerLayout.setVisibility(View.GONE);
            return true;
        } else if (mediaView.fullScreen) {
            mediaView.setFullScreen(false);
            // After leaving full screen, a runnable is posted to the stream list 500 ms later,
            // giving the layout time to change back.
            streamList.postDelayed(new LiveStreamsRunnable(this,8), 500);
            return true;
        }

        PackageManager packageManager = getPackageManager();
        // This focus rule applies only without a touchscreen. Back on a list already at position 0
        // closes the screen, and anywhere else it jumps to the top, so two presses from deep in a
        // list exit.
        if (!packageManager.hasSystemFeature(PackageManager.FEATURE_TOUCHSCREEN)) {
            if (listView.hasFocus()) {
                if (listView.getSelectedItemPosition() == 0) {
                    finish();
                    return true;
                } else {
                    listView.setSelection(0);
                    return true;
                }
            } else if (streamList.hasFocus()) {
                if (streamList.getSelectedItemPosition() == 0) {
                    finish();
                    return true;
                } else {
                    streamList.setSelection(0);
                    return true;
                }
            }
        }

        // Returning false leaves back handling to the caller, including on touch devices where no
        // rule above matched.
        return false;
    }

    @Override
    public final void handleFavoriteLoad(Intent intent) {
        // The icon is refreshed first. The list is redrawn only if its adapter exists, so rows can
        // show the new favourite state.
        updateFavoriteIcon();
        if (streamAdapter == null) {
            return;
        }
        streamAdapter.notifyDataSetChanged();
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // In full screen, every key press restarts the overlay hide timer, even when the key falls
        // through to the dialog below.
        if (mediaView.fullScreen) {
            if (hideHandler != null) {
                hideHandler.removeCallbacksAndMessages(null);
                hideHandler = null;
            }
            hideHandler = new Handler();
            hideHandler.postDelayed(new LiveStreamsRunnable(this, 0), hideDelay);

            switch (event.getKeyCode()) {
                case KeyEvent.KEYCODE_CHANNEL_DOWN:
                case KeyEvent.KEYCODE_SYSTEM_NAVIGATION_DOWN:
                // Channel down, navigation down and D-pad down move the selection back by one:
                // with the 3rd item selected, position 2 becomes 1. From position 0 the result -1
                // is clamped to 0, so the first channel is clicked again.
                case KeyEvent.KEYCODE_DPAD_DOWN: {
                    try {
                        if (streamAdapter != null) {
                            ArrayList items = streamAdapter.filteredItems;
                            if (items != null) {
                                if (!items.isEmpty()) {
                                    int position = streamList.getSelectedItemPosition() - 1;
                                    if (position < 0) {
                                        position = 0;
                                    }
                                    streamList.setSelection(position);
                                    streamList.smoothScrollToPosition(position);
                                    // performItemClick goes through the item click listener set in
                                    // onCreate, as a real click would, so the channel change
                                    // follows the normal click path.
                                    streamList.performItemClick(null, position, position);
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // The key is consumed even when the list is empty or an exception was printed.
                    return true;
                }
                case KeyEvent.KEYCODE_CHANNEL_UP:
                case KeyEvent.KEYCODE_SYSTEM_NAVIGATION_UP:
                case KeyEvent.KEYCODE_DPAD_UP: {
                    try {
                        // Up keys move forward through playNextStream, which clamps at the last
                        // item.
                        playNextStream();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return true;
                }
                case KeyEvent.KEYCODE_ENTER:
                case KeyEvent.KEYCODE_DPAD_CENTER: {
                    // Enter or centre only opens the overlay, and pressing it while the overlay is
                    // visible does nothing more.
                    if (controllerLayout.getVisibility() != View.VISIBLE) {
                        updateControllerInfo();
                    }
                    return true;
                }
                default:
                    break;
            }
        }

        // Keys that are not consumed above, and all keys outside full screen, go to the shared
        // number-entry dialog. Returning false lets default handling continue as well.
        if (ChannelNumberDialog.instance == null) {
            ChannelNumberDialog.instance = new ChannelNumberDialog(this);
        }
        ChannelNumberDialog.instance.dispatchKeyEvent(event);
        return false;
    }

    @Override
    public final void onSelectionChanged(int sortMode, int order, String tag) {
        // The tag chooses the adapter: "category" sorts the inherited category adapter and
        // "stream" sorts the stream list. Any other tag changes nothing, and a null tag would
        // throw on equals. Sort mode 0 restores the original order instead of sorting.
        if (adapter != null && tag.equals("category")) {
            if (sortMode == 0) {
                adapter.resetSort();
            } else {
                adapter.sort(sortMode, order, 5);
            }
        }
        if (streamAdapter != null && tag.equals("stream")) {
            if (sortMode == 0) {
                streamAdapter.resetSort();
            } else {
                streamAdapter.sort(sortMode, order, 0);
            }
        }
    }

    @Override
    public final void onOptionChosen(int streamId, String optionId) {
        if (streamAdapter != null) {
            // Only the currently filtered items are searched, and the first one the predicate
            // accepts is used. An id not shown in the list makes the call a no-op.
            Object selectedChannel = streamAdapter.filteredItems.stream()
                    .filter(new StreamIdPredicate(streamId, 1))
                    .findFirst()
                    .orElse(null);

            if (selectedChannel == null) {
                return;
            }

            IBaseStream channel = (IBaseStream) selectedChannel;
            // "fav_add" sends the whole stream object, and "fav_remove" sends the type and the id
            // as a string. Any other option id is ignored.
            if (optionId.equals("fav_add")) {
                App.instance.streamWorker().sendAddFavorite(channel);
            } else if (optionId.equals("fav_remove")) {
                App.instance.streamWorker().sendRemoveFavorite(channel.getType(), String.valueOf(channel.getId()));
            }
        }
    }

    @Override
    public final String getScreenTitle() {
        if (archived) {
            return "Replay";
        }
        return getString(R.string.live_tv);
    }

    public final void loadInitialData() {
        // A null or blank saved category falls back to "recent", so the first screen always has a
        // category to open.
        if (App.instance.selectedCategoryId == null || App.instance.selectedCategoryId.trim().isEmpty()) {
            App.instance.selectedCategoryId = "recent";
        }
        // The stream-loaded action name and !archived are handed to setupList, which builds the
        // category list.
        setupList(findViewById(R.id.listCategory), "ACTION_SIMPLE_LIVE_LOADED", !archived);
        if (archived) {
            StreamRepository repository = App.instance.streams();
            // Archived mode adds a local database read whose result goes to its own
            // LiveStreamsResultCallback.
            repository.execute(this, new DatabaseReadTask(repository, 9), new LiveStreamsResultCallback(this, 0));
        }
        // Live favourites are fetched with no result dispatcher here. The "fav" branch of
        // openCategory passes one so the list can be filled.
        App.instance.streamWorker().fetchFavorites("LIVE", null);
    }

    /**
     * Four fixed entries. Their ids "recent", "fav", "all" and "new" are the ones openCategory
     * branches on, and any other id is loaded as a server category.
     */
    @Override
    public final ArrayList<SortedCategory> createFixedCategories() {
        ArrayList<SortedCategory> categories = new ArrayList<>();
        categories.add(new SortedCategory("recent", "Latest Viewed", 0, false));
        categories.add(new SortedCategory("fav", getString(R.string.favorites), 0, false));
        categories.add(new SortedCategory("all", "All Items", 0, false));
        categories.add(new SortedCategory("new", "Newly Added", 0, false));
        return categories;
    }

    @Override
    public final void openCategory(Object item) {
        if (item instanceof BaseCategory) {
            String categoryId = ((BaseCategory) item).getCategoryId();
            // Clearing the selected position before the query stops the old highlight from landing
            // on an unrelated row of the new result.
            streamAdapter.setSelectedPosition(-1);
            StreamRepository repository = App.instance.streams();
            repository.execute(this, new SearchQueryTask(repository, categoryId, 5), new LiveStreamsResultCallback(this, 1));
            return;
        }

        SortedCategory category = (SortedCategory) item;

        // The four fixed ids are checked in turn, and any other id falls through to a server
        // category load by loadCategory.
        if (category.getCategoryId().equals("recent")) {
            ServerConfig server = App.instance.currentServer();
            // Watch history is kept per server, so with no server selected the screen shows a
            // message and closes.
            if (server == null) {
                showMessage("No server selected");
                finish();
                return;
            } else {
                showLoading(true);
                ApiClient apiClient = App.instance.apiClient();
                ApiResultDispatcher dispatcher = new ApiResultDispatcher(2, this);
                // History is requested from the API with the server id, and the reply goes through
                // a RetrofitCallback to an ApiResultDispatcher bound here.
                apiClient.service.getLiveHistory(server.id).enqueue(new RetrofitCallback(apiClient, dispatcher, 1));
                return;
            }

        } else if (category.getCategoryId().equals("fav")) {
            App.instance.streamWorker().fetchFavorites("LIVE", new ListResultDispatcher(this, 1));

        } else if (category.getCategoryId().equals("all")) {
            // "all" and "new" are local database reads that differ only in the task number and
            // callback variant, and both show the loading state first.
            showLoading(true);
            StreamRepository repository = App.instance.streams();
            repository.execute(this, new DatabaseReadTask(repository, 5), new LiveStreamsCallback(this, 0));

        } else if (category.getCategoryId().equals("new")) {
            showLoading(true);
            StreamRepository repository = App.instance.streams();
            repository.execute(this, new DatabaseReadTask(repository, 7), new LiveStreamsCallback(this, 1));

        } else {
            loadCategory(category.getCategoryId(), category.getName());
        }
    }

    public final void updateFavoriteIcon() {
        // The icon shows the filled drawable when the stream worker has this stream's id among its
        // LIVE favourites, and the outline otherwise.
        if (currentStream == null) {
            return;
        }
        StreamWorker worker = App.instance.streamWorker();
        if (worker.containsStreamId(currentStream.getId(), "LIVE")) {
            favoriteButton.setImageResource(R.drawable.ic_favorite_primary_20);
        } else {
            favoriteButton.setImageResource(R.drawable.ic_favorite_outline_20);
        }
    }

    public final void loadCategory(String categoryId, String categoryName) {
        // With no id given, the category currently selected in the category adapter is used, and
        // its name replaces the given one. If nothing is selected, nothing loads.
        if (categoryId == null || categoryId.trim().isEmpty()) {
            CategoryAdapter adapter = this.adapter;
            SortedCategory category = (SortedCategory) adapter.getItem(adapter.selectedId);
            if (category == null) {
                return;
            } else {
                categoryId = category.getCategoryId();
                categoryName = category.getName();
            }
        }

        showLoading(true);
        ServerSession liveStreams = App.instance.liveStreams();
        MultiTargetCallback callback = new MultiTargetCallback(this, 0, categoryName);
        StreamApi api = liveStreams.api;
        ServerConfig server = liveStreams.serverConfig;
        // The Xtream request carries the session server's username and password with the category
        // id, and its result reaches a MultiTargetCallback that also holds the category name.
        api.getLiveStreams(server.username, server.password, categoryId).enqueue(new XtreamCallback(liveStreams, callback, 1));
    }

    public final void playStream(SimpleLiveStream channel) {
        // Stream ids are compared as strings. Choosing the stream that is already playing only
        // switches to full screen and does not restart it.
        if (currentStream != null && channel != null) {
            if (String.valueOf(channel.getStreamId()).equals(String.valueOf(currentStream.getStreamId()))) {
                mediaView.setFullScreen(true);
                return;
            }
        }

        // A null channel or one with no URLs is ignored before any state changes, so currentStream
        // keeps the previous stream.
        if (channel == null || channel.getUrls() == null || channel.getUrls().isEmpty()) {
            return;
        }

        // Without a current server, the screen shows a message and closes before playback starts.
        ServerConfig server = App.instance.currentServer();
        if (server == null) {
            showMessage("No server selected");
            finish();
            return;
        }

        // The stream id becomes the source id, and its whole URL list goes to validateAndFetch.
        // currentStream is set only after that call.
        StreamSource source = new StreamSource(String.valueOf(channel.getStreamId()), channel.getName(), channel.getUrls());
        mediaView.validateAndFetch(source, null);
        this.currentStream = channel;

        // Pending requests on the live session are cancelled, and the guide timer is cleared and
        // dropped. A slow response or a delayed load for the previous channel then cannot fill
        // this channel's guide.
        App.instance.liveStreams().cancelPending();
        if (epgLoadHandler != null) {
            epgLoadHandler.removeCallbacksAndMessages(null);
        }
        epgLoadHandler = null;
        epgGrid.setVisibility(View.INVISIBLE);
        epgAdapter.setItems(new ArrayList<>());

        // A non-blank guide channel id posts one runnable right away and another through a fresh
        // Handler 1000 ms later. A null or blank id shows the "no EPG" text instead.
        if (channel.getEpgChannelId() != null && !channel.getEpgChannelId().trim().isEmpty()) {
            epgStatusText.post(new LiveStreamsRunnable(this, 3));
            epgLoadHandler = new Handler();
            epgLoadHandler.postDelayed(new LiveStreamsRunnable(this, 4), 1000L);
        } else {
            epgStatusText.setText(getString(R.string.no_epg_available));
        }

        // The overlay is refreshed only in full screen, since updateControllerInfo returns early
        // otherwise.
        updateControllerInfo();

        StreamRepository repository = App.instance.streams();
        HistorySaveCallback historyCallback = new HistorySaveCallback(channel, server, 0);
        // History is saved by running a search for the stream's category id, with a callback that
        // holds the stream and the server.
        repository.execute(this, new SearchQueryTask(repository, channel.getCategoryId(), 6), historyCallback);
    }

    public final void playNextStream() {
        if (streamAdapter != null) {
            ArrayList items = streamAdapter.filteredItems;
            if (items != null) {
                if (!items.isEmpty()) {
                    // Advancing is clamped to the last index. With 5 items and position 3
                    // selected, 4 is used, and from position 4 the result 5 is also clamped to 4.
                    // With nothing selected (-1), position 0 is used.
                    int position = streamList.getSelectedItemPosition() + 1;

                    if (position >= streamAdapter.filteredItems.size() - 1) {
                        position = streamAdapter.filteredItems.size() - 1;
                    }
                    streamList.setSelection(position);
                    streamList.smoothScrollToPosition(position);
                    streamList.performItemClick(null, position, position);
                }
            }
        }
    }

    public final void applyTracks(TrackInfo audioTrack, TrackInfo videoTrack, TrackInfo subtitleTrack) {
        if (audioTrack != null) {
            // A Subtitle payload in the first argument is set as an external text track. Every
            // other non-null track goes through setTrack.
            if (audioTrack.payload instanceof Subtitle) {
                mediaView.setExternalTextTrack(audioTrack);
            } else {
                mediaView.setTrack(audioTrack);
            }
        }
        if (videoTrack != null) {
            mediaView.setTrack(videoTrack);
        }
        if (subtitleTrack != null) {
            mediaView.setTrack(subtitleTrack);
        }
    }

    public final void updateControllerInfo() {
        // The pending hide is always cancelled first, so outside full screen the method only stops
        // the timer and shows nothing.
        if (hideHandler != null) {
            hideHandler.removeCallbacksAndMessages(null);
            hideHandler = null;
        }

        if (!mediaView.fullScreen) {
            return;
        }

        // Every field is reset to placeholders before being filled, so values from the previous
        // stream never linger. In full screen, currentStream must be non-null, because its name is
        // read without a check.
        controllerStreamName.setText("---");
        epgName.setText("---");
        epgTime.setText("---");
        controllerLogo.setImageResource(R.drawable.default_poster);
        catchupIcon.setVisibility(View.GONE);
        epgProgress.setProgress(0);
        epgProgress.setVisibility(View.GONE);

        controllerStreamName.setText(currentStream.getName());
        // The logo is loaded without fade only when the icon URL is non-blank, and otherwise the
        // default poster set above stays.
        if (currentStream.getStreamIcon() != null && !currentStream.getStreamIcon().trim().isEmpty()) {
            ImageRequest request = App.instance.imageLoader().load(currentStream.getStreamIcon());
            request.noFade = true;
            request.into(controllerLogo);
        }
        if (currentStream.hasCatchup()) {
            catchupIcon.setVisibility(View.VISIBLE);
        }
        updateFavoriteIcon();

        // findNowPlaying returns a pair whose second value is the current programme or null. Null
        // hides the time and progress and shows a "no EPG information" text.
        Epg currentProgram = (Epg) epgAdapter.findNowPlaying().second;
        if (currentProgram == null) {
            epgName.setText(getString(R.string.no_epg_information));
            epgTime.setVisibility(View.GONE);
            epgProgress.setVisibility(View.GONE);
        } else {
            epgName.setText(currentProgram.getTitle());
            epgTime.setVisibility(View.VISIBLE);
            epgTime.setText(currentProgram.getFormattedStart() + " - " + currentProgram.getFormattedEnd());
            epgProgress.setVisibility(View.VISIBLE);
            // The percentage is cast to int and so truncated: a programme 42.7% through shows 42.
            epgProgress.setProgress((int) currentProgram.getProgressPercentage());
        }
        if (controllerLayout.getVisibility() == View.GONE) {
            controllerLayout.setVisibility(View.VISIBLE);
        }

        // A runnable tied to the video button is posted 100 ms after the overlay becomes visible.
        videoButton.postDelayed(new LiveStreamsRunnable(this, 6), 100);

        hideHandler = new Handler();
        // The hide timer restarts at the full 9000 ms every time the overlay is refreshed.
        hideHandler.postDelayed(new LiveStreamsRunnable(this, 7), hideDelay);
    }

    @Override
    public final boolean dispatchTouchEvent(MotionEvent event) {
        // Only ACTION_DOWN in full screen restarts the hide timer, so a drag counts once. Every
        // event still reaches the normal dispatch.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (mediaView.fullScreen) {
                if (hideHandler != null) {
                    hideHandler.removeCallbacksAndMessages(null);
                    hideHandler = null;
                }
                hideHandler = new Handler();
                hideHandler.postDelayed(new LiveStreamsRunnable(this, 5), hideDelay);
            }
        }
        return super.dispatchTouchEvent(event);
    }

    /**
     * Static entry point that receives the activity explicitly. It replaces the stream list,
     * clears the selected position and marks the playing stream through the adapter's selectedId.
     */
    public static void showStreams(LiveStreamsActivity activity, List<SimpleLiveStream> channelList) {
        activity.streamAdapter.setItems(channelList);
        activity.streamAdapter.setSelectedPosition(-1);

        if (activity.currentStream != null) {
            activity.streamAdapter.selectedId = activity.currentStream.getStreamId();
            activity.streamAdapter.notifyDataSetChanged();
        }

        // selectedStreamId is matched against getId, and only the first match is focused. It is reset to
        // 0 whether or not a match was found, so it applies to one load only.
        if (App.instance.selectedStreamId != 0) {
            for (int i = 0; i < channelList.size(); i++) {
                SimpleLiveStream channel = channelList.get(i);
                if (channel.getId() == App.instance.selectedStreamId) {
                    activity.streamList.setSelection(i);
                    activity.streamList.post(new ItemFocusRunnable(activity, i, 0));
                    break;
                }
            }
        }

        App.instance.selectedStreamId = 0;

        // A runnable is posted to the stream list 100 ms after the new items are set.
        activity.streamList.postDelayed(new LiveStreamsRunnable(activity, 1), 100);

        // The empty view is updated with the new item count for "live", so an empty result shows
        // its state and retry instead of a blank list.
        activity.emptyView.updateState("live", activity.streamList, activity.streamAdapter.getCount());
    }

    /**
     * A field initializer creates the receiver at construction, so it already exists when onCreate
     * registers it and onDestroy unregisters it.
     */
    public final EventReceiver receiver = new EventReceiver(2, this);
}
