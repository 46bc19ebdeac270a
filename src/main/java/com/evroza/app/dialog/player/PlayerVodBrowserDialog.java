/*
 * Side-panel activity for picking a movie from inside the player. onCreate reads VOD_ID and
 * CATEGORY_ID, shows loading, and runs a SearchQueryTask for the category through
 * StreamRepository.execute. Results go to a VodBrowserCallback that holds this activity.
 * setLoading swaps the progress view with the content view, and after each load it posts a
 * PlayingRowSelector to the list after half a second. showCategories swaps the list over to a
 * category adapter and hides the "All Categories" button.
 */
package com.evroza.app.dialog.player;


import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.listener.ScreenClickListener;
import com.evroza.app.App;
import com.evroza.app.R;

import app.listener.ItemClickHandler;

import java.util.List;

import app.player.ui.VodAdapter;
import app.player.ui.VodBrowserCallback;

import iptv.library.SearchQueryTask;
import iptv.library.StreamRepository;

public class PlayerVodBrowserDialog extends AppCompatActivity {
    public static final int requestCode = 0;
    public static final int DEFAULT_INDEX = 0;

    public String categoryId;
    public int vodId;
    public List vods, categories;
    public VodAdapter categoryAdapter, vodAdapter;

    public ListView streamList;
    public TextView categoriesButton;
    public View contentLayout,progressView;

    /**
     * categoryAdapter is built on the first call and reused after that. The category button is
     * hidden while categories are shown.
     */
    public final void showCategories() {
        // Clearing the loading state first shows the content and also queues the delayed row
        // selector for the category list.
        setLoading(false);
        if (categoryAdapter == null) {
            // The category list uses a VodAdapter created with argument 0, kept apart from the
            // vodAdapter field.
            categoryAdapter = new VodAdapter(this, 0);
        }
        streamList.setAdapter(categoryAdapter);

        categoriesButton.setVisibility(View.GONE);
    }

    public final void setLoading(boolean show) {
        // The two views are always set opposite to each other, so either the spinner or the
        // content is visible, never both.
        progressView.setVisibility(show? View.VISIBLE:View.GONE);
        contentLayout.setVisibility(show? View.GONE:View.VISIBLE);

        if (!show) {
            // The selector is created with tag 27 and this activity, and runs 500 ms later, after
            // the list has had time to lay out.
            streamList.postDelayed(new PlayingRowSelector(27, this), 500);
        }

    }

    @Override public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Defaults to 0 when the extra is absent. CATEGORY_ID may be null.
        vodId = getIntent().getIntExtra("VOD_ID", 0);
        categoryId = getIntent().getStringExtra("CATEGORY_ID");

        setContentView(R.layout.dialog_player_browser);

        // Places the window as a full-height transparent panel on the left edge, as in the other
        // player browsers.
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            params.gravity = Gravity.START | Gravity.CENTER_VERTICAL;
            params.x = 0;
            params.height = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(params);
            window.setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        }

        contentLayout = findViewById(R.id.layoutContent);
        streamList = findViewById(R.id.streamList);
        categoriesButton = findViewById(R.id.btnCategories);
        progressView = findViewById(R.id.streamLoadProgress);

        categoriesButton.setText("All Categories");
        // The button's clicks go to ScreenClickListener with tag 8, and list taps go to
        // ItemClickHandler with tag 13.
        categoriesButton.setOnClickListener(new ScreenClickListener(8, this));

        streamList.setOnItemClickListener(new ItemClickHandler(this, 13));

        // Must come after the findViewById calls, since setLoading uses progressView,
        // contentLayout and streamList.
        setLoading(true);
        StreamRepository repository = App.instance.getStreamRepository();
        VodBrowserCallback callback = new VodBrowserCallback(this, 1);
        // This is the same query path as the channel browser, but the task gets argument 3 instead
        // of 4.
        StreamRepository.execute(this, new SearchQueryTask(repository, categoryId, 3), callback);
    }
}
