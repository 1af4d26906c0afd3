/*
 * Gson-mapped wrapper for the voucher provider list. The list starts empty, so an absent key still
 * yields something to iterate.
 */
package com.zenlaro.android.merchant.services.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class VoucherData implements Serializable{

    @SerializedName("providers")
    @Expose
    public List<VoucherProvider> providers = new ArrayList<>();
}
