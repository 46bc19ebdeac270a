/*
 * Lets the viewer choose subtitle settings on a full-screen, immersive screen: a fixed list of six
 * languages in the ora section, the stream's own subtitle tracks from the SUBTITLE_TRACKS extra
 * sorted with TrackComparator, and five subtitle sizes. The enabled switch and the size start from
 * the SUBTITLE_ENABLED and SUBTITLE_SIZE extras, and STREAM_NAME, TMDBID and EPISODE_NAME are kept
 * in fields. Apply, Cancel and the ora title use PlayerSubtitlesClickListener codes 0, 1 and 2,
 * while rows in the language and subtitle lists report to PlayerSubtitlesHolder codes 0 and 1.
 */
package com.evroza.app.activity;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evroza.app.R;

import sorting.TrackComparator;

import app.listener.BaseDetailActivity;
import app.listener.PlayerSubtitlesClickListener;
import app.listener.PlayerSubtitlesHolder;

import adapter.SubtitleTrackAdapter;

import java.util.ArrayList;
import java.util.Collections;

import androidx.core.view.SoftwareKeyboardControllerCompat;

import androidx.core.view.WindowInsetsControllerCompat;

import app.mediaview.TrackInfo;

public class PlayerSubtitlesActivity extends BaseDetailActivity {

    public static final int DEFAULT_INDEX = 0;

    public String streamName;
    public TextView oraTitleText;
    public String episodeName;
    public String tmdbId;
    public RecyclerView oraTracksList;
    public SwitchCompat enabledSwitch;
    public ArrayList<TrackInfo> subtitleTracks;
    public SubtitleTrackAdapter sizeAdapter;
    public SubtitleTrackAdapter oraAdapter;
    public SubtitleTrackAdapter subtitleAdapter;

    /**
     * Builds six language rows, each a TrackInfo with only a name, and clears all four compound
     * drawables from the ora title; oraTracksList and oraTitleText must be set first, which is why
     * onCreate calls it only after looking them up.
     */
    public final void populateOraLanguages() {
        ArrayList<TrackInfo> languages = new ArrayList<>();
        languages.add(new TrackInfo("Arabic"));
        languages.add(new TrackInfo("English"));
        languages.add(new TrackInfo("Spanish"));
        languages.add(new TrackInfo("Portuguese"));
        languages.add(new TrackInfo("German"));
        languages.add(new TrackInfo("French"));
        oraAdapter = new SubtitleTrackAdapter(languages, new PlayerSubtitlesHolder(this, 0));
        oraTracksList.setAdapter(oraAdapter);
        oraTitleText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        subtitleTracks = (ArrayList<TrackInfo>) getIntent().getSerializableExtra("SUBTITLE_TRACKS");
        streamName = getIntent().getStringExtra("STREAM_NAME");
        tmdbId = getIntent().getStringExtra("TMDBID");
        episodeName = getIntent().getStringExtra("EPISODE_NAME");
        // Only a missing extra closes the screen; an empty list is accepted and just hides the
        // subtitle section below.
        if (subtitleTracks == null) {
            finish();
            return;
        }

        // Full-screen: hide the system bars
        Window window = getWindow();
        View decorView = getWindow().getDecorView();
        SoftwareKeyboardControllerCompat insetsHelper = new SoftwareKeyboardControllerCompat(decorView);
        // Same API-level choice of insets controller: platform-backed from R, Impl26 from O,
        // window-based below.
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
        setContentView(R.layout.activity_player_subtitles);

        enabledSwitch = findViewById(R.id.swEnabled);
        // The switch starts off when the caller sends no SUBTITLE_ENABLED.
        enabledSwitch.setChecked(getIntent().getBooleanExtra("SUBTITLE_ENABLED", false));

        findViewById(R.id.btnApply).setOnClickListener(new PlayerSubtitlesClickListener(this, 0));
        findViewById(R.id.btnCancel).setOnClickListener(new PlayerSubtitlesClickListener(this, 1));

        View oraSection = findViewById(R.id.layoutOraSubtitle);
        oraTracksList = oraSection.findViewById(R.id.recyclerTracks);
        oraTracksList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        oraTitleText = oraSection.findViewById(R.id.txtTitle);
        oraTitleText.setText(getString(R.string.ora_subtitles));
        // The title also acts as a button (code 2), so it is made clickable explicitly.
        oraTitleText.setClickable(true);
        oraTitleText.setOnClickListener(new PlayerSubtitlesClickListener(this, 2));
        populateOraLanguages();

        View subtitleSection = findViewById(R.id.layoutSubtitle);
        TextView subtitleTitle = subtitleSection.findViewById(R.id.txtTitle);
        subtitleTitle.setText(getString(R.string.available_subtitles));
        RecyclerView subtitlesList = subtitleSection.findViewById(R.id.recyclerTracks);
        subtitlesList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        if (subtitleTracks == null || subtitleTracks.isEmpty()) {
            subtitleTracks = new ArrayList<>();
            subtitleSection.setVisibility(View.GONE);
        } else {
            // The sort works in place, so subtitleTracks and the adapter built from it share the
            // sorted order.
            Collections.sort(subtitleTracks, new TrackComparator(3));
        }
        subtitleAdapter = new SubtitleTrackAdapter(subtitleTracks, new PlayerSubtitlesHolder(this, 1));
        subtitlesList.setAdapter(subtitleAdapter);

        View sizeSection = findViewById(R.id.layoutSubtitleSize);
        ((TextView) sizeSection.findViewById(R.id.txtTitle)).setText(getString(R.string.subtitle_size));
        RecyclerView sizeList = sizeSection.findViewById(R.id.recyclerTracks);
        sizeList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        ArrayList<TrackInfo> sizes = new ArrayList<>();
        // Each size row carries its value as an int payload, read back by the selection loop.
        sizes.add(new TrackInfo("Small", 60));
        sizes.add(new TrackInfo("Medium", 80));
        sizes.add(new TrackInfo("Large", 100));
        sizes.add(new TrackInfo("X-Large", 120));
        sizes.add(new TrackInfo("XX-Large", 140));
        // With no SUBTITLE_SIZE extra the default of 80 matches Medium exactly.
        int currentSize = getIntent().getIntExtra("SUBTITLE_SIZE", 80);
        // Select the exact size, or else the nearest one
        TrackInfo nearestSize = null;
        int minDiff = Integer.MAX_VALUE;
        // An exact match marks that row and clears nearestSize so no second row is marked.
        // Otherwise the smallest distance wins and a tie keeps the earlier row because of the
        // strict less-than: 90 is 10 from both Medium and Large, so Medium is chosen; 200 picks
        // XX-Large and 65 picks Small.
        for (TrackInfo size : sizes) {
            int value = (int) size.payload;
            if (value == currentSize) {
                size.selected = true;
                nearestSize = null;
                break;
            }
            int diff = Math.abs(value - currentSize);
            if (diff < minDiff) {
                minDiff = diff;
                nearestSize = size;
            }
        }
        if (nearestSize != null) {
            nearestSize.selected = true;
        }
        // The size list has no row callback.
        sizeAdapter = new SubtitleTrackAdapter(sizes, null);
        sizeList.setAdapter(sizeAdapter);
    }
}
