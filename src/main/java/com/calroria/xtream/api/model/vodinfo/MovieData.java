/*
 * Holds the "movie_data" block of a VOD info response, which Gson fills through the
 * @SerializedName keys on its fields. None of its getters applies a default, so every value, the
 * boxed streamId included, is null when its key is missing from the JSON.
 */
package com.calroria.xtream.api.model.vodinfo;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MovieData {

    @SerializedName("added")
    private String added;
    @SerializedName("category_id")
    private String categoryId;
    /**
     * A list of integer ids, unlike categoryId, which holds a single id as a String.
     */
    @SerializedName("category_ids")
    private List<Integer> categoryIds;
    @SerializedName("container_extension")
    private String containerExtension;
    /**
     * Declared as Object, so Gson keeps whatever generic structure the JSON holds for this key.
     */
    @SerializedName("custom_sid")
    private Object customSid;
    @SerializedName("direct_source")
    private String directSource;
    @SerializedName("name")
    private String name;
    /**
     * Boxed Integer, so a missing key stays null instead of becoming 0, and unboxing it without a
     * check throws.
     */
    @SerializedName("stream_id")
    private Integer streamId;

    public String getAdded() {
        return added;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public List<Integer> getCategoryIds() {
        return categoryIds;
    }

    public String getContainerExtension() {
        return containerExtension;
    }

    public Object getCustomSid() {
        return customSid;
    }

    public String getDirectSource() {
        return directSource;
    }

    public String getName() {
        return name;
    }

    public Integer getStreamId() {
        return streamId;
    }

    public void setAdded(String added) {
        this.added = added;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public void setCategoryIds(List<Integer> categoryIds) {
        this.categoryIds = categoryIds;
    }

    public void setContainerExtension(String containerExtension) {
        this.containerExtension = containerExtension;
    }

    public void setCustomSid(Object customSid) {
        this.customSid = customSid;
    }

    public void setDirectSource(String directSource) {
        this.directSource = directSource;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setStreamId(Integer streamId) {
        this.streamId = streamId;
    }
}
