/*
 * Wraps store card type data for getStoreCardTypes and inherits the common response fields from
 * BaseResponse. The getter is named differently from the JSON key data, and it returns null when
 * the payload is absent.
 */
package com.zenlaro.android.paymentmethods.service.model;

import com.android.zcore_network.retrofit.model.BaseResponse;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zenlaro.android.paymentmethods.model.StoreCardDataResponse;

public class StoreCardTypeResponse extends BaseResponse {

    @Expose
    @SerializedName("data")
    private StoreCardDataResponse data;


    public StoreCardDataResponse getStoreCardTypes() {
        return data;
    }
}
