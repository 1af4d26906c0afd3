/*
 * Gson envelope for a provider call: an error id and message plus a VoucherData payload, without
 * extending BaseResponse.
 */
package com.zenlaro.android.merchant.services.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zenlaro.android.merchant.services.model.VoucherData;

import java.io.Serializable;

public class ProviderResponse implements Serializable {

    @Expose
    @SerializedName("errorId")
    public int errorId;

    @Expose
    @SerializedName("errorMessage")
    public String errorMessage;

    /**
     * May be null when the JSON has no data key, so check it before use.
     */
    @Expose
    @SerializedName("data")
    public VoucherData data;
}
