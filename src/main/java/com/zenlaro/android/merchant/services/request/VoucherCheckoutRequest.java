/*
 * Gson request body for a voucher checkout with id, amount, product code and an optional Gift.
 */
package com.zenlaro.android.merchant.services.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zenlaro.android.merchant.services.model.Gift;

import java.io.Serializable;

public class VoucherCheckoutRequest implements Serializable {

    @Expose
    @SerializedName("id")
    public int id;

    @Expose
    @SerializedName("amount")
    public int amount;

    /**
     * Starts non-null, so it is always written, while gift is omitted when null under Gson's
     * default of skipping nulls.
     */
    @Expose
    @SerializedName("productCode")
    public String productCode = "";

    @Expose
    @SerializedName("gift")
    public Gift gift;
}
