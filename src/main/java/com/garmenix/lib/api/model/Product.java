package com.garmenix.lib.api.model;

import j9.b_2;

import java.util.List;

/**
 * Purchasable product returned by getProducts. Fields are nullable wrappers, so price, duration
 * and id may be null.
 */
public class Product extends BaseModel implements Cloneable{
    /**
     * Needed because the three-argument constructor would otherwise remove the implicit no-arg
     * one. clone also falls back to it.
     */
    public Product(){

    }
    @b_2("amazonProductId")
    private String amazonProductId;

    @b_2("currency")
    private String currency;

    @b_2("description")
    private String description;

    @b_2("duration")
    private Integer duration;

    @b_2("durationUnit")
    private String durationUnit;

    @b_2("features")
    private List<Object> features;

    @b_2("googlePlayProductId")
    private String googlePlayProductId;

    @b_2("googlePlayProductType")
    private String googlePlayProductType;

    @b_2("id")
    private Integer id;

    @b_2("name")
    private String name;

    @b_2("price")
    private Double price;

    @b_2("priceAfterDiscount")
    private Double priceAfterDiscount;

    public String getAmazonProductId() {
        return amazonProductId;
    }

    /**
     * Falls back to "USD" when no currency was received.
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
     * Sets only id and the two Google Play identifiers. Every other field stays null, while
     * getCurrency still reports "USD".
     */
    public Product (Integer id, String googlePlayProductId, String googlePlayProductType)
    {
        this.id = id;
        this.googlePlayProductId = googlePlayProductId;
        this.googlePlayProductType = googlePlayProductType;
    }

    /**
     * Shallow copy: the features list is shared, so adding to or removing from one product's list
     * changes the other's too.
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
        // Reached only if super.clone() throws. It returns an empty product, not a copy.
        return new Product();
    }
}
