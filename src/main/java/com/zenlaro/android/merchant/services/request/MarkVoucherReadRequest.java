/*
 * Gson request body listing customer voucher ids, serialized as the JSON number array
 * CustomerVoucherIds.
 */
package com.zenlaro.android.merchant.services.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class MarkVoucherReadRequest implements Serializable {

    @Expose
    @SerializedName("CustomerVoucherIds")
    public long[] customerVoucherIds;

}
