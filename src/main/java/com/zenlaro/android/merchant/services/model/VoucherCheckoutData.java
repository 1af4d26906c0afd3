/*
 * Gson-mapped voucher checkout result holding one code string, which is null when its key is
 * absent.
 */
package com.zenlaro.android.merchant.services.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class VoucherCheckoutData implements Serializable {

    @SerializedName("zapperCode")
    @Expose
    public String zapperCode;
}
