/*
 * Base for list screens that show categories for one stream type, chosen by an action name such as
 * the VOD, series or live string. setupList attaches focus, click, long-click and selection
 * listeners to the ListView. When asked, it also requests sorted categories of that type from the
 * API through SortedCategoriesCallback. loadData later runs a database read whose result goes to
 * CategoryCountsCallback, but only once the adapter holds rows. onStreamsLoaded triggers loadData
 * from an intent, and subclasses supply openCategory and createFixedCategories.
 */
package app.listener;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;

import adapter.CategoryAdapter;
import com.evroza.app.App;
import com.garmenix.lib.api.ApiClient;
import iptv.library.DatabaseReadTask;
import iptv.library.ServerConfig;
import iptv.library.StreamRepository;
import request.SortedCategoriesCallback;
import app.ui.ApiResultDispatcher;

import java.util.ArrayList;

public abstract class BaseListActivity extends BaseDetailActivity {

    public ListView listView;
    public CategoryAdapter adapter;
    /**
     * Set by setupList. It picks both the API stream type and the database read in loadData, so
     * loadData does nothing until setupList has run.
     */
    public String actionName;

    /**
     * Any intent with a non-blank action reloads the data. Only the action's presence is checked,
     * not its value.
     */
    @Override
    public final void onStreamsLoaded(Intent intent) {

        String action = intent.getAction();

        if (action == null || action.trim().isEmpty()) {
            return;
        }

        loadData();
    }

    public final void setupList(ListView listView, String actionName, boolean loadData) {

        this.listView = listView;
        this.actionName = actionName;

        listView.setOnFocusChangeListener(
                new FocusChangeListener(0, this));

        listView.setOnItemClickListener(
                new ItemClickHandler(this, 0));

        listView.setOnItemLongClickListener(
                new ItemLongClickHandler(this, 0));

        listView.setOnItemSelectedListener(
                new AdapterSelectionListener());

        // When loadData is false, only the listeners are attached and no request is made.
        if (loadData) {

            ServerConfig server =
                    App.instance.getServer();

            // Without a server the request is skipped and the loading indicator is never shown.
            if (server == null) {

                showMessage("invalid server");
                return;
            }

            String actionType;

            // Map the list action to the stream type expected by the API
            switch (this.actionName) {

                case "ACTION_SIMPLE_VOD_LOADED":
                    actionType = "VOD";
                    break;

                case "ACTION_SIMPLE_SERIES_LOADED":
                    actionType = "SERIES";
                    break;

                case "ACTION_SIMPLE_LIVE_LOADED":
                    actionType = "LIVE";
                    break;

                // Any other action name sends an empty type string to the API.
                default:
                    actionType = "";
                    break;
            }

            showLoading(true);

            ApiClient api =
                    App.instance.getApiClient();

            // The request is asynchronous, and its result reaches this activity through
            // ApiResultDispatcher rather than through this method.
            api.service
                    .getSortedCategories(server.id, actionType)
                    .enqueue(
                            new SortedCategoriesCallback(
                                    api,
                                    new ApiResultDispatcher(1, this), true,
                                    actionType
                            )
                    );
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // finish() only schedules closing, so onCreate still returns normally and subclass code
        // after super.onCreate keeps running.
        if (App.instance.getServer() == null) {
            finish();
        }
    }

    public final void loadData() {

        if (actionName == null || actionName.trim().isEmpty()) {
            return;
        }

        // Counts are loaded only after the adapter has items, so a call made before the categories
        // arrive does nothing.
        if (adapter == null || adapter.getCount() <= 0) {
            return;
        }

        // Each branch pairs a DatabaseReadTask code with a CategoryCountsCallback code, and these
        // must stay matched per stream type. An unknown action name reads nothing.
        switch (actionName) {

            case "ACTION_SIMPLE_VOD_LOADED":

                StreamRepository repo =
                        App.instance.getRepository();

                CategoryCountsCallback callback =
                        new CategoryCountsCallback(this, 1);

                StreamRepository.execute(
                        this,
                        new DatabaseReadTask(
                                repo,
                                0
                        ),
                        callback
                );

                break;

            case "ACTION_SIMPLE_SERIES_LOADED":

                repo =
                        App.instance.getRepository();

                callback =
                        new CategoryCountsCallback(this, 2);

                StreamRepository.execute(
                        this,
                        new DatabaseReadTask(
                                repo,
                                12
                        ),
                        callback
                );

                break;

            case "ACTION_SIMPLE_LIVE_LOADED":

                repo =
                        App.instance.getRepository();

                callback =
                        new CategoryCountsCallback(this, 0);

                StreamRepository.execute(
                        this,
                        new DatabaseReadTask(
                                repo,
                                15
                        ),
                        callback
                );

                break;
        }
    }

    public abstract void openCategory(Object category);

    public abstract ArrayList createFixedCategories();
}
