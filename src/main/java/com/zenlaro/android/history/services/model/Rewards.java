/*
 * Gson-mapped, read-only record of a reward tied to an order, with integer reference, type, amount
 * and amount-type codes. A missing JSON field leaves its value at 0, which cannot be told apart
 * from a real 0.
 */
package com.zenlaro.android.history.services.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Rewards implements Serializable {
    @Expose
    @SerializedName("OrderId")
    private int orderId;
    @Expose
    @SerializedName("RewardReference")
    private int rewardReference;
    @Expose
    @SerializedName("RewardType")
    private int rewardType;
    @Expose
    @SerializedName("Amount")
    private int amount;
    /**
     * AmountType is an integer code kept as received; this class does not interpret it.
     */
    @Expose
    @SerializedName("AmountType")
    private int amountType;

    public int getOrderId() {
        return orderId;
    }

    public int getRewardReference() {
        return rewardReference;
    }

    public int getRewardType() {
        return rewardType;
    }

    public int getAmount() {
        return amount;
    }

    public int getAmountType() {
        return amountType;
    }
}
