/*
 * Sets the search type on a SearchActivity from the button's kind and reruns the search right
 * away. Kinds 0, 1 and any other map to types 1, 2 and 3.
 */
package app.listener;

import android.view.View;

import com.evroza.app.activity.SearchActivity;

public final class SearchTypeClickListener implements View.OnClickListener {

    public final int kind;
    public final SearchActivity activity;

    public SearchTypeClickListener(SearchActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {

        switch (kind) {

            case 0:
                activity.searchType = 1;
                activity.performSearch();
                break;

            case 1:
                activity.searchType = 2;
                activity.performSearch();
                break;

            default:
                activity.searchType = 3;
                activity.performSearch();
                break;
        }
    }
}
