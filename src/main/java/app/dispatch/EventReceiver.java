/*
 * Turns broadcast intents into calls on a player screen or a base activity. onReceive first maps
 * the action string to a small index with one switch, then acts on that index with a second
 * switch, so the numbers matter only as a pairing between the two. Kinds 2 to 4 adjust a live,
 * episode or movie player: aspect ratio, speed, tracks, subtitles, the current content and the
 * favorite icon. Extras are read with defaults or inside try blocks, so a missing or unreadable
 * extra becomes a default, a null or no action. The default kind forwards load, status and exit
 * broadcasts to a BaseActivity.
 */
package app.dispatch;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.AudioDeviceInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.KeyEvent;

import app.mediaview.StreamSource;
import app.mediaview.TrackInfo;
import base.BaseActivity;

import com.evroza.app.activity.LiveStreamsActivity;
import com.evroza.app.activity.PlayerEpisodesActivity;
import com.evroza.app.activity.PlayerVodActivity;
import com.calroria.xtream.api.model.SimpleLiveStream;
import com.calroria.xtream.api.model.SimpleVodStream;
import com.calroria.xtream.api.model.seriesInfo.Episode;

import java.util.Objects;

// One receiver class for several owners; kind selects how target handles the broadcast.
public final class EventReceiver extends BroadcastReceiver {
    /**
     * kind selects the branch in onReceive and fixes what target must be cast to. A kind paired
     * with the wrong target type throws ClassCastException only when a broadcast arrives. Kinds 2
     * to 4 have their own branches, and any other value treats target as BaseActivity.
     */
    public final int kind;
    /**
     * Set once in either constructor and cast again in every branch. It must be a
     * LiveStreamsActivity for kind 2, a PlayerEpisodesActivity for 3, a PlayerVodActivity for 4
     * and a BaseActivity otherwise.
     */
    public final Object target;

    public EventReceiver(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override // android.content.BroadcastReceiver
    public final void onReceive(Context context, Intent intent) {
        // Every branch ends in a return, so no case falls through into the next kind and nothing
        // runs after this switch.
        switch (this.kind) {
            case 2:
                String liveAction = intent.getAction();
                int liveIndex;
                // Kind 2 is the live player. An action not listed here maps to -1 and reaches the
                // default case below, which returns without doing anything.
                switch (liveAction) {
                    case "BROADCAST_ACTION_TEXT_TRACK_UPDATE":
                        liveIndex = 0;
                        break;
                    case "BROADCAST_ACTION_ASPECT_RATIO_UPDATE":
                        liveIndex = 1;
                        break;
                    case "BROADCAST_ACTION_CURRENT_CHANNEL_UPDATE":
                        liveIndex = 2;
                        break;
                    case "BROADCAST_ACTION_VIDEO_TRACK_UPDATE":
                        liveIndex = 3;
                        break;
                    case "BROADCAST_ACTION_AUDIO_TRACK_UPDATE":
                        liveIndex = 4;
                        break;
                    default:
                        liveIndex = -1;
                        break;
                }
                switch (liveIndex) {
                    case 0:
                        try {
                            // The try covers the extra read, the cast and the activity calls
                            // alike, so any exception in them ends handling quietly. If one is
                            // thrown after applyTracks, the track may be applied while size and
                            // enabled state stay as they were.
                            TrackInfo liveTextTrack = (TrackInfo) intent.getParcelableExtra("TRACK");
                            int liveSubtitleSize = intent.getIntExtra("SIZE", 50);
                            // Only null turns subtitles off here, so a track named OFF is applied
                            // and turns subtitles on, unlike in the episode branch.
                            if (liveTextTrack != null) {
                                ((LiveStreamsActivity) this.target).applyTracks(liveTextTrack, null, null);
                                ((LiveStreamsActivity) this.target).mediaView.setSubtitleSize(liveSubtitleSize);
                                ((LiveStreamsActivity) this.target).mediaView.setSubtitleEnabled(true);
                                return;
                            } else {
                                ((LiveStreamsActivity) this.target).mediaView.setSubtitleEnabled(false);
                                return;
                            }
                        } catch (Exception ignored) {
                            return;
                        }
                    case 1:
                        // A missing ASPECT_RATIO extra gives 0.0f, which is passed to the view as
                        // is. The Float box does not change the value.
                        Float liveAspectRatio = Float.valueOf(intent.getFloatExtra("ASPECT_RATIO", 0.0f));
                        ((LiveStreamsActivity) this.target).mediaView.setAspectRatio(liveAspectRatio.floatValue());
                        return;
                    case 2:
                        // Unlike the episode and movie branches, a missing, unreadable or wrongly
                        // typed CONTENT still reaches playStream as null.
                        SimpleLiveStream liveStream = null;
                        try {
                            liveStream = (SimpleLiveStream) intent.getSerializableExtra("CONTENT");
                        } catch (Exception ignored) {
                        }
                        ((LiveStreamsActivity) this.target).playStream(liveStream);
                        return;
                    case 3:
                        // A missing or unreadable TRACK leaves null, and null is still passed on.
                        // The same holds for the audio case below.
                        TrackInfo videoTrack = null;
                        try {
                            videoTrack = (TrackInfo) intent.getParcelableExtra("TRACK");
                        } catch (Exception ignored) {
                        }
                        ((LiveStreamsActivity) this.target).applyTracks(null, videoTrack, null);
                        return;
                    case 4:
                        TrackInfo audioTrack = null;
                        try {
                            audioTrack = (TrackInfo) intent.getParcelableExtra("TRACK");
                        } catch (Exception ignored) {
                        }
                        ((LiveStreamsActivity) this.target).applyTracks(null, audioTrack, null);
                        return;
                    default:
                        return;
                }
            case 3:
                String episodeAction = intent.getAction();
                int episodeIndex;
                // Kind 3 is the episode player. Its index numbers differ from the live branch for
                // the same actions: the text track maps to 6 here and to 0 there. Only the match
                // with the second switch counts.
                switch (episodeAction) {
                    case "BROADCAST_ACTION_TEXT_TRACK_UPDATE":
                        episodeIndex = 6;
                        break;
                    case "BROADCAST_ACTION_CURRENT_EPISODE_UPDATE":
                        episodeIndex = 1;
                        break;
                    case "BROADCAST_ACTION_ASPECT_RATIO_UPDATE":
                        episodeIndex = 0;
                        break;
                    case "BROADCAST_ACTION_PLAYBACK_SPEED_UPDATE":
                        episodeIndex = 2;
                        break;
                    // ACTION_FAVORITE_LOAD is also handled by the default BaseActivity branch. Each
                    // registered receiver gets its own copy of the broadcast.
                    case "ACTION_FAVORITE_LOAD":
                        episodeIndex = 5;
                        break;
                    case "BROADCAST_ACTION_VIDEO_TRACK_UPDATE":
                        episodeIndex = 3;
                        break;
                    case "BROADCAST_ACTION_AUDIO_TRACK_UPDATE":
                        episodeIndex = 4;
                        break;
                    default:
                        episodeIndex = -1;
                        break;
                }
                switch (episodeIndex) {
                    case 0:
                        // As in the live branch, a missing ASPECT_RATIO gives 0.0f.
                        Float episodeAspectRatio = Float.valueOf(intent.getFloatExtra("ASPECT_RATIO", 0.0f));
                        ((PlayerEpisodesActivity) this.target).mediaView.setAspectRatio(episodeAspectRatio.floatValue());
                        return;
                    case 1:
                        Episode episode = null;
                        try {
                            episode = (Episode) intent.getSerializableExtra("CONTENT");
                        } catch (Exception ignored) {
                        }
                        // Without a readable episode the playing one stays.
                        if (episode == null) {
                            return;
                        }
                        // The episode's id, title and URL list seed the source before the headers
                        // are set, so onMediaChanged receives the source complete. Numbers become
                        // text through String.valueOf, so season 2 gives "2".
                        StreamSource episodeSource = new StreamSource(episode.getId(), episode.getTitle(), episode.getUrls());
                        // The headers saveWatchHistory and the season browser read, as populateEpisodes puts them.
                        episodeSource.putHeader("Season", String.valueOf(episode.getSeason()));
                        episodeSource.putHeader("Episode", String.valueOf(episode.getEpisodeNum()));
                        ((PlayerEpisodesActivity) this.target).onMediaChanged(episodeSource);
                        return;
                    case 2:
                        // A missing PLAYBACK_SPEED extra gives 1.0f, so the speed is set to 1.0f
                        // rather than left unchanged.
                        Float episodeSpeed = Float.valueOf(intent.getFloatExtra("PLAYBACK_SPEED", 1.0f));
                        ((PlayerEpisodesActivity) this.target).mediaView.setPlaybackSpeed(episodeSpeed.floatValue());
                        return;
                    case 3:
                        TrackInfo episodeVideoTrack = null;
                        try {
                            episodeVideoTrack = (TrackInfo) intent.getParcelableExtra("TRACK");
                        } catch (Exception ignored) {
                        }
                        ((PlayerEpisodesActivity) this.target).applyTracks(null, episodeVideoTrack, null);
                        return;
                    case 4:
                        TrackInfo episodeAudioTrack = null;
                        try {
                            episodeAudioTrack = (TrackInfo) intent.getParcelableExtra("TRACK");
                        } catch (Exception ignored) {
                        }
                        ((PlayerEpisodesActivity) this.target).applyTracks(null, episodeAudioTrack, null);
                        return;
                    case 5:
                        ((PlayerEpisodesActivity) this.target).updateFavoriteIcon();
                        return;
                    case 6:
                        try {
                            TrackInfo episodeTextTrack = (TrackInfo) intent.getParcelableExtra("TRACK");
                            // A missing SIZE extra gives 50. A present track turns subtitles on
                            // and a missing one turns them off, as in the live branch.
                            // The subtitle panel's OFF entry counts as a missing track.
                            int episodeSubtitleSize = intent.getIntExtra("SIZE", 50);
                            // Because "OFF".equals(null) is false, a track whose name is null is
                            // still applied. A track named "OFF" only turns subtitles off. Any
                            // other name is applied with SIZE, or with 50 when SIZE is absent.
                            if (episodeTextTrack != null && !"OFF".equals(episodeTextTrack.name)) {
                                ((PlayerEpisodesActivity) this.target).applyTracks(episodeTextTrack, null, null);
                                ((PlayerEpisodesActivity) this.target).mediaView.setSubtitleSize(episodeSubtitleSize);
                                ((PlayerEpisodesActivity) this.target).mediaView.setSubtitleEnabled(true);
                                return;
                            } else {
                                ((PlayerEpisodesActivity) this.target).mediaView.setSubtitleEnabled(false);
                                return;
                            }
                        } catch (Exception ignored) {
                            return;
                        }
                    default:
                        return;
                }
            case 4:
                String vodAction = intent.getAction();
                int vodIndex;
                // Kind 4 is the movie player, and it uses the same index numbers as the episode
                // branch.
                switch (vodAction) {
                    case "BROADCAST_ACTION_TEXT_TRACK_UPDATE":
                        vodIndex = 6;
                        break;
                    case "BROADCAST_ACTION_CURRENT_VOD_UPDATE":
                        vodIndex = 1;
                        break;
                    case "BROADCAST_ACTION_ASPECT_RATIO_UPDATE":
                        vodIndex = 0;
                        break;
                    case "BROADCAST_ACTION_PLAYBACK_SPEED_UPDATE":
                        vodIndex = 2;
                        break;
                    case "ACTION_FAVORITE_LOAD":
                        vodIndex = 5;
                        break;
                    case "BROADCAST_ACTION_VIDEO_TRACK_UPDATE":
                        vodIndex = 3;
                        break;
                    case "BROADCAST_ACTION_AUDIO_TRACK_UPDATE":
                        vodIndex = 4;
                        break;
                    default:
                        vodIndex = -1;
                        break;
                }
                switch (vodIndex) {
                    case 0:
                        Float vodAspectRatio = Float.valueOf(intent.getFloatExtra("ASPECT_RATIO", 0.0f));
                        ((PlayerVodActivity) this.target).mediaView.setAspectRatio(vodAspectRatio.floatValue());
                        return;
                    case 1:
                        SimpleVodStream simpleVodStream = null;
                        try {
                            simpleVodStream = (SimpleVodStream) intent.getSerializableExtra("CONTENT");
                        } catch (Exception ignored) {
                        }
                        // Without a readable movie the playing one stays.
                        if (simpleVodStream == null) {
                            return;
                        }
                        ((PlayerVodActivity) this.target).showContent(new StreamSource(String.valueOf(simpleVodStream.getStreamId()), simpleVodStream.getName(), simpleVodStream.getUrl(), simpleVodStream.getPoster()));
                        return;
                    case 2:
                        // As in the episode branch, a missing PLAYBACK_SPEED gives 1.0f.
                        Float vodSpeed = Float.valueOf(intent.getFloatExtra("PLAYBACK_SPEED", 1.0f));
                        ((PlayerVodActivity) this.target).mediaView.setPlaybackSpeed(vodSpeed.floatValue());
                        return;
                    case 3:
                        TrackInfo vodVideoTrack = null;
                        try {
                            vodVideoTrack = (TrackInfo) intent.getParcelableExtra("TRACK");
                        } catch (Exception ignored) {
                        }
                        ((PlayerVodActivity) this.target).selectTracks(null, vodVideoTrack, null);
                        return;
                    case 4:
                        TrackInfo vodAudioTrack = null;
                        try {
                            vodAudioTrack = (TrackInfo) intent.getParcelableExtra("TRACK");
                        } catch (Exception ignored) {
                        }
                        ((PlayerVodActivity) this.target).selectTracks(null, vodAudioTrack, null);
                        return;
                    case 5:
                        ((PlayerVodActivity) this.target).updateFavoriteIcon();
                        return;
                    case 6:
                        // Unlike the live and episode branches, this branch reads no SIZE and does
                        // not switch subtitles on or off. The track goes straight to selectTracks,
                        // or null goes when TRACK is missing or unreadable.
                        TrackInfo vodTextTrack = null;
                        try {
                            vodTextTrack = (TrackInfo) intent.getParcelableExtra("TRACK");
                        } catch (Exception ignored) {
                        }
                        ((PlayerVodActivity) this.target).selectTracks(vodTextTrack, null, null);
                        return;
                    default:
                        return;
                }
            default:
                // The cast runs before the null checks, so a wrong target type throws even for a
                // broadcast that would be ignored.
                BaseActivity activity = (BaseActivity) this.target;
                // A null intent or null action is ignored. While the activity is not active, every
                // action is ignored.
                if (intent == null || intent.getAction() == null) {
                    return;
                }
                if (activity.isActive()) {
                    String appAction = intent.getAction();
                    int appIndex;
                    // The default kind handles app-wide events. A null action has already returned
                    // above, so this switch always gets a string.
                    switch (appAction) {
                        case "ACTION_ALL_STREAM_LOAD_COMPLETE":
                            appIndex = 3;
                            break;
                        case "ACTION_MOVIE_WATCHING_STATUS_REQUIRED":
                            appIndex = 4;
                            break;
                        case "EXIT_APP":
                            appIndex = 2;
                            break;
                        case "ACTION_SIMPLE_LIVE_LOADED":
                            appIndex = 0;
                            break;
                        case "ACTION_SIMPLE_VOD_LOADED":
                            appIndex = 5;
                            break;
                        case "ACTION_FAVORITE_LOAD":
                            appIndex = 7;
                            break;
                        case "ACTION_SERIES_WATCHING_STATUS_REQUIRED":
                            appIndex = 1;
                            break;
                        case "ACTION_SIMPLE_SERIES_LOADED":
                            appIndex = 6;
                            break;
                        default:
                            appIndex = -1;
                            break;
                    }
                    switch (appIndex) {
                        case 0:
                            // For each load event the direct handler runs first, then logEvent
                            // writes the event's name to the log.
                            activity.handleSimpleLiveLoaded(intent);
                            BaseActivity.logEvent(activity, "onSimpleLiveStreamsLoad", intent);
                            return;
                        case 1:
                            activity.handleSeriesWatchingStatus(intent);
                            BaseActivity.logEvent(activity, "onSeriesWatchingStatusRequired", intent);
                            return;
                        case 2:
                            // EXIT_APP calls finishAffinity, which closes this activity and the
                            // ones below it in its task that share its affinity. Nothing is logged
                            // for it.
                            activity.finishAffinity();
                            return;
                        case 3:
                            activity.handleAllStreamsLoaded(intent);
                            BaseActivity.logEvent(activity, "onAllStreamsLoadComplete", intent);
                            return;
                        case 4:
                            activity.handleMoviesWatchingStatus(intent);
                            BaseActivity.logEvent(activity, "onMoviesWatchingStatusRequired", intent);
                            return;
                        case 5:
                            activity.handleSimpleVodLoaded(intent);
                            BaseActivity.logEvent(activity, "onSimpleVodLoad", intent);
                            return;
                        case 6:
                            activity.handleSimpleSeriesLoaded(intent);
                            BaseActivity.logEvent(activity, "onSimpleSeriesLoad", intent);
                            return;
                        case 7:
                            activity.handleFavoriteLoad(intent);
                            BaseActivity.logEvent(activity, "onFavoriteLoad", intent);
                            return;
                        // Any other action is dropped here, including actions that the player
                        // kinds handle.
                        default:
                            return;
                    }
                }
                // Reached only when the activity is not active.
                return;
        }
    }

    // The flag only selects this overload; its value is not kept.
    public EventReceiver(int kind, Object target, boolean flag) {
        this.kind = kind;
        // kind and target are set exactly as in the two-argument constructor.
        this.target = target;
    }
}
