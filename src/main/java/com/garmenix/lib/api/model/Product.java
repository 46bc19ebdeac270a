/*
 * Models a purchasable product from the products endpoint, with prices, currency, a duration and
 * its unit, a free-form feature list and per-store product ids. Gson maps the JSON keys onto the
 * private fields, and every getter returns its field unchanged except currency. A short
 * constructor builds a product from its id and store fields alone, and clone copies an instance.
 */
package com.garmenix.lib.api.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Product extends BaseModel implements Cloneable{
    /**
     * Explicit because the three-argument constructor below would otherwise remove the default
     * one, which clone's fallback relies on.
     */
    public Product(){

    }
    @SerializedName("amazonProductId")
    private String amazonProductId;

    @SerializedName("currency")
    private String currency;

    @SerializedName("description")
    private String description;

    @SerializedName("duration")
    private Integer duration;

    @SerializedName("durationUnit")
    private String durationUnit;

    /**
     * Declared as List<Object>, so with Gson's default settings each element arrives as a generic
     * value, such as a String, a Double for numbers or a map for JSON objects.
     */
    @SerializedName("features")
    private List<Object> features;

    @SerializedName("googlePlayProductId")
    private String googlePlayProductId;

    @SerializedName("googlePlayProductType")
    private String googlePlayProductType;

    @SerializedName("id")
    private Integer id;

    @SerializedName("name")
    private String name;

    @SerializedName("price")
    private Double price;

    @SerializedName("priceAfterDiscount")
    private Double priceAfterDiscount;

    public String getAmazonProductId() {
        return amazonProductId;
    }

    /**
     * Falls back to "USD" when no currency was sent. The default lives only in this getter, so the
     * field, and any JSON written from it, stays null.
     */
    public String getCurrency() {
        return currency == null ?  "USD" : currency;
    }

    public String getDescription() {
        return description;
    }

    public Integer getDuration() {
        return duration;
    }

    public String getDurationUnit() {
        return durationUnit;
    }

    public List<Object> getFeatures() {
        return features;
    }

    public String getGooglePlayProductId() {
        return googlePlayProductId;
    }

    public String getGooglePlayProductType() {
        return googlePlayProductType;
    }

    public Integer getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public Double getPrice() {
        return price;
    }

    public Double getPriceAfterDiscount() {
        return priceAfterDiscount;
    }

    public void setAmazonProductId(String amazonProductId) {
        this.amazonProductId = amazonProductId;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDuration(Integer duration) {
        this.duration = duration;
    }

    public void setDurationUnit(String durationUnit) {
        this.durationUnit = durationUnit;
    }

    public void setFeatures(List<Object> features) {
        this.features = features;
    }

    public void setGooglePlayProductId(String googlePlayProductId) {
        this.googlePlayProductId = googlePlayProductId;
    }

    public void setGooglePlayProductType(String googlePlayProductType) {
        this.googlePlayProductType = googlePlayProductType;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPrice(Double price) {
        this.price = price;
    }

    public void setPriceAfterDiscount(Double priceAfterDiscount) {
        this.priceAfterDiscount = priceAfterDiscount;
    }
    /**
     * Fills only id and the two store fields. Name, prices and currency stay null, so getCurrency
     * on such an instance reports USD.
     */
    public Product (Integer id, String googlePlayProductId, String googlePlayProductType)
    {
        this.id = id;
        this.googlePlayProductId = googlePlayProductId;
        this.googlePlayProductType = googlePlayProductType;
    }

    /**
     * Copies through super.clone() and casts. The empty catch falls through to a new Product with
     * every field null.
     */
    @Override
    public Product clone()
    {
        try
        {
            return (Product)super.clone();
        }
        catch(CloneNotSupportedException exception)
        {
        }
        return new Product();
    }
}
