package com.zenlaro.android.history.services.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One loyalty card entry on a history item, read from JSON by the serialized names below.
 */
public class LoyaltyCardList implements Serializable {

    /**
     * Loyalty Card Type.
     */
    @Expose
    @SerializedName("LoyaltyCardType")
    private int loyaltyCardType;

    /**
     * Points Needed for the Loyalty Card.
     */
    @Expose
    @SerializedName("LoyaltyPointsNeeded")
    private int loyaltyPointsNeeded;

    /**
     * Points  Accumulated for the Loyalty Card.
     */
    @Expose
    @SerializedName("LoyaltyCardAccumilatedAmount")
    private int loyaltyCardAccumilatedAmount;

    /**
     * Get the Loyalty Card Type.
     *
     * @return
     */
    public int getLoyaltyCardType() {
        return loyaltyCardType;
    }

    /**
     * Get the Loyalty Point Needed.
     *
     * @return
     */
    public int getLoyaltyPointsNeeded() {
        return loyaltyPointsNeeded;
    }

    /**
     * Get the loyalty Points Accumulated
     *
     * @return
     */
    public int getLoyaltyCardAccumilatedAmount() {
        return loyaltyCardAccumilatedAmount;
    }
}
