/*
 * Describes a store offer for one product, with its full and discounted price, store product id
 * and type, and an expiry timestamp kept as the server's text. getExpTimeDiff turns that text into
 * the milliseconds left before the offer expires.
 */
package com.garmenix.lib.api.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class Offer implements Serializable {

    @SerializedName("googlePlayProductId")
    private String googlePlayProductId;

    @SerializedName("googlePlayProductType")
    private String googlePlayProductType;

    @SerializedName("offerExpiryDate")
    private String offerExpiryDate;

    @SerializedName("price")
    private Double price;

    @SerializedName("priceAfterDiscount")
    private Double priceAfterDiscount;

    @SerializedName("productId")
    private Integer productId;

    /**
     * Returns expiry minus now in milliseconds. It is positive while the offer runs and negative
     * once it has ended. A null or unparsable date gives 0, which cannot be told apart from
     * expiring at this moment.
     */
    public long getExpTimeDiff() {
        try {
            // Keeps only the first three fractional digits, so .1234567Z becomes .123Z. Left as it
            // is, SimpleDateFormat would read all seven digits as 1234567 milliseconds and move
            // the time about 20 minutes later.
            String cleaned = offerExpiryDate.replaceFirst("(\\.\\d{3})\\d*", "$1");

            // The pattern demands a fraction and a zone designator such as Z, so a timestamp that
            // lacks either fails to parse and the catch returns 0.
            DateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSX", Locale.US);
            sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
            Date date = sdf.parse(cleaned);
            if (date == null) return 0;

            // Anlık zamanı al
            long now = System.currentTimeMillis();
            long expTime = date.getTime();

            // Farkı döndür
            return expTime - now;

        } catch (Exception ignored) {
            return 0;
        }
    }

    public String getGooglePlayProductId() {
        return googlePlayProductId;
    }

    public String getGooglePlayProductType() {
        return googlePlayProductType;
    }

    public String getOfferExpiryDate() {
        return offerExpiryDate;
    }

    public Double getPrice() {
        return price;
    }

    public Double getPriceAfterDiscount() {
        return priceAfterDiscount;
    }

    public Integer getProductId() {
        return productId;
    }

    public void setGooglePlayProductId(String googlePlayProductId) {
        this.googlePlayProductId = googlePlayProductId;
    }

    public void setGooglePlayProductType(String googlePlayProductType) {
        this.googlePlayProductType = googlePlayProductType;
    }

    public void setOfferExpiryDate(String offerExpiryDate) {
        this.offerExpiryDate = offerExpiryDate;
    }

    public void setPrice(Double price) {
        this.price = price;
    }

    public void setPriceAfterDiscount(Double priceAfterDiscount) {
        this.priceAfterDiscount = priceAfterDiscount;
    }

    public void setProductId(Integer productId) {
        this.productId = productId;
    }
}
