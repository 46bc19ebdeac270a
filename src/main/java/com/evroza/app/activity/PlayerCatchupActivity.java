/*
 * Catch-up player screen built on BasePlayerActivity. It swaps in the catch-up controller layout,
 * wires the video-settings button, and adds the title and poster to the stream information the
 * base class shows. A result launcher is registered at construction together with a TaskDispatcher
 * bound to this activity.
 */
package com.evroza.app.activity;

import app.dispatch.TaskDispatcher;

import player.BasePlayerActivity;

import imageloader.ImageRequest;

import android.widget.ImageView;
import android.widget.TextView;

import app.listener.ScreenClickListener;
import com.evroza.app.App;
import com.evroza.app.R;

import androidx.activity.result.ActivityResultLauncher;

import androidx.activity.result.contract.ActivityResultContracts;

import app.mediaview.StreamSource;

public class PlayerCatchupActivity extends BasePlayerActivity {
    public static final int INITIAL_INDEX = 0;
    public final ActivityResultLauncher launcher;

    public PlayerCatchupActivity() {
        ActivityResultContracts.StartActivityForResult contract = new ActivityResultContracts.StartActivityForResult(1);
        // The launcher is kept in a final field and is registered once per instance, before
        // onCreate.
        launcher = registerForResult(new TaskDispatcher(18, this), contract);
    }

    @Override
    public final void setupControls() {
        mediaView.inflateControls(R.layout.layout_media_view_controller_catchup);
        findViewById(R.id.btnVideoSettings).setOnClickListener(new ScreenClickListener(2, this));
    }

    @Override
    public final void showVodInfo(StreamSource content) {
        // The base class runs first, and then the title and poster are filled. Both views are
        // looked up inside the media view and skipped when absent, so a controller layout without
        // them still works.
        super.showVodInfo(content);
        TextView nameTextView = mediaView.findViewById(R.id.vodName);
        if (nameTextView != null) {
            nameTextView.setText(content.title);
            nameTextView.setSelected(true);
        }
        ImageView posterView = mediaView.findViewById(R.id.vodPoster);
        if (posterView != null) {
            // Null or blank artwork shows the default poster without a request. Otherwise the
            // image loads without fade, with the default poster as placeholder and on error.
            if (content.artworkUrl == null || content.artworkUrl.trim().isEmpty()) {
                posterView.setImageResource(R.drawable.default_poster);
            } else {
                ImageRequest request = App.instance.imageLoader().load(content.artworkUrl);
                request.noFade = true;
                request.placeholder(R.drawable.default_poster);
                request.error(R.drawable.default_poster);
                request.into(posterView);
            }
        }
    }
}
