/*
 * Mutable holder for a rate-and-review state, a merchant site id and a client order id, filled
 * through setters and read back through getters; it has no serialization annotations.
 */
package com.zenlaro.android.home.model;

/**
 * Used to track analytics when the user has rated the app or not
 */
public class AnalyticsRateAndReviewModel {

    private String rateReviewState;
    /**
     * Stays 0 until setMerchantSiteId is called.
     */
    private int merchantSiteId;
    private String clientOrderId;

    public String getRateReviewState() {
        return rateReviewState;
    }

    public void setRateReviewState(String rateReviewState) {
        this.rateReviewState = rateReviewState;
    }

    public int getMerchantSiteId() {
        return merchantSiteId;
    }

    public void setMerchantSiteId(int merchantSiteId) {
        this.merchantSiteId = merchantSiteId;
    }

    public String getClientOrderId() {
        return clientOrderId;
    }

    public void setClientOrderId(String clientOrderId) {
        this.clientOrderId = clientOrderId;
    }
}
