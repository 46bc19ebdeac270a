package com.google.android.gms.internal.measurement;

import app.listener.BaseListActivity;

import com.garmenix.lib.api.model.SortedCategory;

/**
 * The app's own continuation of a category click on a list screen (its name is a library's): once
 * the parent lock lets the category through, the row is marked as the open one and the screen
 * shows the category.
 */
public final class j4_2 implements Runnable {
    public final BaseListActivity activity;
    public final SortedCategory category;
    public final int position;

    public j4_2(BaseListActivity activity, SortedCategory category, int position) {
        this.activity = activity;
        this.category = category;
        this.position = position;
    }

    @Override
    public void run() {
        activity.adapter.selectedId = position;
        activity.adapter.notifyDataSetChanged();
        activity.applyItems(category);
    }
}
