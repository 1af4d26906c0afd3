/*
 * Gson response adding a list of Merchant records under the JSON key Merchants to the BaseResponse
 * fields.
 */
package com.zenlaro.android.merchant.services.response;

import com.android.zcore_network.retrofit.model.BaseResponse;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zenlaro.android.merchant.services.model.Merchant;

import java.util.List;

public class MerchantResponse extends BaseResponse{

    /**
     * Null rather than empty when the JSON has no Merchants key.
     */
    @Expose
    @SerializedName("Merchants")
    public List<Merchant> merchants;
}
