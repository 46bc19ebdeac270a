package settings;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import app.ui.ApiResultDispatcher;

import com.evroza.app.App;
import com.garmenix.lib.api.ApiClient;
import com.garmenix.lib.api.RetrofitCallback;
import com.garmenix.lib.api.model.SortedCategory;

import iptv.library.ServerConfig;

import java.util.ArrayList;

import request.SortedCategoriesCallback;

/**
 * Sort and hide section: the categories of one stream type, as the end-user API keeps them for the
 * current playlist, one row each (ApiResultDispatcher kind 13 builds the rows). A row can be
 * hidden or shown and moved up or down; Save sends the rows in their order.
 */
public final class CategoryHideFragment extends SettingsFragment {
    public LinearLayout categoryContainer;
    private String streamType = "LIVE";

    @Override
    protected View createContent(Context context) {
        LinearLayout page = column(context);
        addText(page, "Sort And Hide");
        addButton(page, "Live", new TypeClick("LIVE"));
        addButton(page, "Movies", new TypeClick("VOD"));
        addButton(page, "Series", new TypeClick("SERIES"));
        addButton(page, "Save", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                save();
            }
        });
        categoryContainer = column(context);
        ScrollView scroll = new ScrollView(context);
        scroll.addView(categoryContainer);
        page.addView(scroll);
        load(streamType);
        return page;
    }

    /** Replaces the rows with the categories of type (LIVE, VOD or SERIES). */
    void load(String type) {
        ServerConfig server = App.instance.getServerConfig();
        if (server == null) {
            showMessage("No server selected.");
            return;
        }
        streamType = type;
        categoryContainer.removeAllViews();
        setLoading(true);
        ApiClient api = App.instance.getApiClient();
        api.service.getSortedCategories(server.id, type)
                .enqueue(new SortedCategoriesCallback(api, new ApiResultDispatcher(13, this), false, type));
    }

    /** Sends the rows' categories, in the order shown, with their hidden flags. */
    void save() {
        ServerConfig server = App.instance.getServerConfig();
        if (server == null) {
            showMessage("No server selected.");
            return;
        }
        ArrayList<SortedCategory> categories = new ArrayList<>();
        for (int i = 0; i < categoryContainer.getChildCount(); i++) {
            categories.add((SortedCategory) categoryContainer.getChildAt(i).getTag());
        }
        setLoading(true);
        ApiClient api = App.instance.getApiClient();
        api.service.updateSortedCategories(server.id, streamType, categories)
                .enqueue(new RetrofitCallback(api, new ApiResultDispatcher(13, this), 6));
    }

    private final class TypeClick implements View.OnClickListener {
        private final String type;

        TypeClick(String type) {
            this.type = type;
        }

        @Override
        public void onClick(View view) {
            load(type);
        }
    }
}
