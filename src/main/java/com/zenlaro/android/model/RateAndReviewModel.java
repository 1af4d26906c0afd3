/*
 * Carries one review of a merchant site as a Serializable bean: four numeric ratings plus a title,
 * text, an order id and a task type, with ratings stored as given and scaled only when read.
 */
package com.zenlaro.android.model;

import java.io.Serializable;

public class RateAndReviewModel implements Serializable {
    private long merchantId;
    private long merchantSiteId;
    private int foodRating;
    private int serviceRating;
    private int ambienceRating;
    private int valueRating;
    private String reviewTitle;
    private String review;
    private String clientOrderId;
    private int taskType;

    public long getMerchantId() {
        return this.merchantId;
    }

    public void setMerchantId(long merchantId) {
        this.merchantId = merchantId;
    }

    public long getMerchantSiteId() {
        return this.merchantSiteId;
    }

    public void setMerchantSiteId(long merchantSiteId) {
        this.merchantSiteId = merchantSiteId;
    }

    /**
     * Returns the stored value times 20, so a rating set as 4 reads back as 80; the other three
     * rating getters scale the same way, and serialization keeps the unscaled value.
     */
    public int getFoodRating() {
        return 20 * this.foodRating;
    }

    /**
     * Stores the value unscaled and unchecked, so passing a getter's result back in scales it
     * twice: 4 reads as 80, and setting 80 then reads as 1600.
     */
    public void setFoodRating(int foodRating) {
        this.foodRating = foodRating;
    }

    public int getServiceRating() {
        return 20 * this.serviceRating;
    }

    public void setServiceRating(int serviceRating) {
        this.serviceRating = serviceRating;
    }

    public int getAmbienceRating() {
        return 20 * this.ambienceRating;
    }

    public void setAmbienceRating(int ambienceRating) {
        this.ambienceRating = ambienceRating;
    }

    public int getValueRating() {
        return 20 * this.valueRating;
    }

    public void setValueRating(int valueRating) {
        this.valueRating = valueRating;
    }

    public String getReviewTitle() {
        return this.reviewTitle;
    }

    public void setReviewTitle(String reviewTitle) {
        this.reviewTitle = reviewTitle;
    }

    public String getReview() {
        return this.review;
    }

    public void setReview(String review) {
        this.review = review;
    }

    public String getClientOrderId() {
        return this.clientOrderId;
    }

    public void setClientOrderId(String clientOrderId) {
        this.clientOrderId = clientOrderId;
    }

    /**
     * Writes the same field as setClientOrderId, so whichever of the two is called last decides
     * what getClientOrderId returns.
     */
    public void setOrderId(String orderId) {
        this.clientOrderId = orderId;
    }

    public int getTaskType() {
        return this.taskType;
    }

    public void setTaskType(int taskType) {
        this.taskType = taskType;
    }
}
