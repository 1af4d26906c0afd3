/*
 * Mutable request holding a merchant id, a site id, four category ratings, review text and title,
 * a client order id and a task type. Ratings go in as star counts and come out scaled by 20, so a
 * rating getter does not return the value its setter received. It has no Gson annotations but
 * implements Serializable.
 */
package com.zenlaro.android.home.model;

import java.io.Serializable;

public class RateAndReviewRequestModel implements Serializable {



    /**
     * default constructor;
     */
    public RateAndReviewRequestModel() {
    }


    /**
     * Both ids are longs and default to 0 until set.
     */
    private long merchantId;
    private long merchantSiteId;

    public long getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(long merchantId) {
        this.merchantId = merchantId;
    }

    public long getMerchantSiteId() {
        return merchantSiteId;
    }

    public void setMerchantSiteId(long merchantSiteId) {
        this.merchantSiteId = merchantSiteId;
    }

    /**
     * Stored unscaled; a rating that was never set stays 0 and also reads back as 0.
     */
    private int foodRating;
    private int serviceRating;
    private int ambienceRating;
    private int valueRating;

    // ratings are stored as stars and reported as 20 points per star
    public int getFoodRating() {
        // Example: setFoodRating(4) stores 4 and this returns 80; 5 stars gives 100.
        return foodRating * 20;
    }

    /**
     * Expects a star count; passing an already scaled value would scale it again, so 80 would read
     * back as 1600.
     */
    public void setFoodRating(int foodRating) {
        this.foodRating = foodRating;
    }

    public int getServiceRating() {
        return serviceRating * 20;
    }

    public void setServiceRating(int serviceRating) {
        this.serviceRating = serviceRating;
    }

    public int getAmbienceRating() {
        return ambienceRating * 20;
    }

    public void setAmbienceRating(int ambienceRating) {
        this.ambienceRating = ambienceRating;
    }

    public int getValueRating() {
        return valueRating * 20;
    }

    public void setValueRating(int valueRating) {
        this.valueRating = valueRating;
    }

    private String review;
    private String clientOrderId;

    private String reviewTitle;

    public String getReviewTitle() {
        return reviewTitle;
    }

    public void setReviewTitle(String reviewTitle) {
        this.reviewTitle = reviewTitle;
    }

    /**
     * A plain int that is stored and returned unchanged.
     */
    private int taskType;

    public String getReview() {
        return review;
    }

    public void setReview(String review) {
        this.review = review;
    }

    /**
     * Writes the same field as setClientOrderId, so whichever of the two is called last wins.
     */
    public void setOrderId(String clientOrderId) {
        this.clientOrderId = clientOrderId;
    }

    public String getClientOrderId() {
        return clientOrderId;
    }

    public void setClientOrderId(String clientOrderId) {
        this.clientOrderId = clientOrderId;
    }

    public int getTaskType() {
        return taskType;
    }

    public void setTaskType(int taskType) {
        this.taskType = taskType;
    }

}
