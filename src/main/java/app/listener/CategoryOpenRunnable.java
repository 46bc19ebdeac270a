package app.listener;


import com.garmenix.lib.api.model.SortedCategory;

/**
 * The continuation of a category click on a list screen: once
 * the parent lock lets the category through, the row is marked as the open one and the screen
 * shows the category.
 */
public final class CategoryOpenRunnable implements Runnable {
    public final BaseListActivity activity;
    public final SortedCategory category;
    public final int position;

    public CategoryOpenRunnable(BaseListActivity activity, SortedCategory category, int position) {
        this.activity = activity;
        this.category = category;
        this.position = position;
    }

    @Override
    public void run() {
        activity.adapter.selectedId = position;
        activity.adapter.notifyDataSetChanged();
        activity.openCategory(category);
    }
}
