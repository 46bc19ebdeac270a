package com.garmenix.lib.api.model;

import com.google.gson.annotations.SerializedName;

/**
 * A category in the user's order on the end-user API, with its hidden flag. The count is the
 * number of local streams in it, filled in on the device and not sent.
 */
public class SortedCategory {
    @SerializedName("categoryId")
    private String categoryId;

    @SerializedName("name")
    private String name;

    @SerializedName("hidden")
    private boolean hidden;

    private transient int count;

    public SortedCategory(String categoryId, String name) {
        this.categoryId = categoryId;
        this.name = name;
    }

    public SortedCategory(String categoryId, String name, int count, boolean hidden) {
        this.categoryId = categoryId;
        this.name = name;
        this.count = count;
        this.hidden = hidden;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public String getName() {
        return name;
    }

    public boolean isHidden() {
        return hidden;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
