/*
 * Shows the audio and video tracks passed in the AUDIO_TRACKS and VIDEO_TRACKS extras as two lists
 * on a full-screen, immersive screen, each driven by a SubtitleTrackAdapter with no row callback,
 * plus Apply and Cancel handled by PlayerSettingsClickListener codes 0 and 1. The screen closes at
 * once when both extras are absent, while one absent or empty list hides only its own section.
 */
package com.evroza.app.activity;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evroza.app.R;

import app.listener.PlayerSettingsClickListener;

import androidx.appcompat.app.AppCompatActivity;

import adapter.SubtitleTrackAdapter;

import java.util.ArrayList;

import androidx.core.view.SoftwareKeyboardControllerCompat;

import androidx.core.view.WindowInsetsControllerCompat;

import app.mediaview.TrackInfo;

public class PlayerSettingsActivity extends AppCompatActivity {

    public static final int NO_SELECTION = 0;

    /**
     * Once onCreate reaches the adapters, a missing or empty list has been replaced by a new empty
     * one, so later readers get a list rather than null.
     */
    public ArrayList<TrackInfo> audioTracks;
    public ArrayList<TrackInfo> videoTracks;

    public SubtitleTrackAdapter audioAdapter;
    public SubtitleTrackAdapter videoAdapter;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The extras must be ArrayLists; any other type fails at this cast.
        audioTracks = (ArrayList<TrackInfo>) getIntent().getSerializableExtra("AUDIO_TRACKS");
        videoTracks = (ArrayList<TrackInfo>) getIntent().getSerializableExtra("VIDEO_TRACKS");
        if (audioTracks == null && videoTracks == null) {
            finish();
            return;
        }

        // Full-screen: hide the system bars
        Window window = getWindow();
        View decorView = getWindow().getDecorView();
        SoftwareKeyboardControllerCompat insetsHelper = new SoftwareKeyboardControllerCompat(decorView);
        // The insets controller is picked by API level: from R it wraps the window's platform
        // controller, from O it uses Impl26, and below that the window-based form; every branch
        // then hides the bars with immersive behaviour.
        int sdkInt = Build.VERSION.SDK_INT;
        WindowInsetsControllerCompat insetsController;
        if (sdkInt >= Build.VERSION_CODES.R) {
            insetsController = new WindowInsetsControllerCompat(window.getInsetsController(), insetsHelper);
            insetsController.window = window;
        } else if (sdkInt >= Build.VERSION_CODES.O) {
            insetsController = new WindowInsetsControllerCompat.Impl26(window, insetsHelper);
        } else {
            insetsController = new WindowInsetsControllerCompat(window, insetsHelper);
        }
        insetsController.hideSystemBars();
        insetsController.setImmersiveBehavior();
        setContentView(R.layout.activity_player_settings);
        findViewById(R.id.btnApply).setOnClickListener(new PlayerSettingsClickListener(this, 0));
        findViewById(R.id.btnCancel).setOnClickListener(new PlayerSettingsClickListener(this, 1));

        View audioSection = findViewById(R.id.layoutAudio);
        ((TextView) audioSection.findViewById(R.id.txtTitle)).setText(getString(R.string.audio_tracks));
        RecyclerView audioRecycler = audioSection.findViewById(R.id.recyclerTracks);
        audioRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // An empty section is hidden, yet its adapter still gets an empty list instead of null.
        if (audioTracks == null || audioTracks.isEmpty()) {
            audioTracks = new ArrayList<>();
            audioSection.setVisibility(View.GONE);
        }
        audioAdapter = new SubtitleTrackAdapter(audioTracks, null);
        audioRecycler.setAdapter(audioAdapter);

        View videoSection = findViewById(R.id.layoutVideo);
        ((TextView) videoSection.findViewById(R.id.txtTitle)).setText(getString(R.string.video_tracks));
        RecyclerView videoRecycler = videoSection.findViewById(R.id.recyclerTracks);
        videoRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // Same rule for video: hidden when empty, adapter given an empty list.
        if (videoTracks == null || videoTracks.isEmpty()) {
            videoTracks = new ArrayList<>();
            videoSection.setVisibility(View.GONE);
        }
        videoAdapter = new SubtitleTrackAdapter(videoTracks, null);
        videoRecycler.setAdapter(videoAdapter);
    }
}
