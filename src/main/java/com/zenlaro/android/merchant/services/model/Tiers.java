/*
 * Gson-mapped single tier: the tier number plus the id and URL of its voucher. Loyalty holds a
 * list of these.
 */
package com.zenlaro.android.merchant.services.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Tiers implements Serializable {

    @SerializedName("Tier")
    @Expose
    public int tier;

    @SerializedName("VoucherId")
    @Expose
    public long voucherId;

    @SerializedName("VoucherUrl")
    @Expose
    public String voucherUrl;
}
