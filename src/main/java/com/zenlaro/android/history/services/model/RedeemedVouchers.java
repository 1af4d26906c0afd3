/*
 * Gson-mapped record of a voucher redeemed on an order. It has getters but no setters, so it is
 * read-only after parsing. Fields absent from the JSON keep their Java defaults: 0 for the ints
 * and null for the currency code.
 */
package com.zenlaro.android.history.services.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class RedeemedVouchers implements Serializable {
    @Expose
    @SerializedName("OrderId")
    private int orderId;
    @Expose
    @SerializedName("ConsumerVoucherReference")
    private int consumerVoucherReference;
    @Expose
    @SerializedName("RedeemedAmount")
    private int redeemedAmount;
    /**
     * The currency code is kept as sent; no ISO format check happens here.
     */
    @Expose
    @SerializedName("DiscountCurrencyISOCode")
    private String discountCurrencyISOCode;

    public int getOrderId() {
        return orderId;
    }

    public int getConsumerVoucherReference() {
        return consumerVoucherReference;
    }

    public int getRedeemedAmount() {
        return redeemedAmount;
    }

    public String getDiscountCurrencyISOCode() {
        return discountCurrencyISOCode;
    }
}
