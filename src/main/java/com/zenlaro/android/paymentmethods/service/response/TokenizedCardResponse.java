package com.zenlaro.android.paymentmethods.service.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Message received for card tokenization, pairing a type string with its TokenizeCardResponseData
 * payload. It is not Serializable.
 */
public class TokenizedCardResponse   {


    @Expose
    @SerializedName("type")
    public String type;

    @Expose
    @SerializedName("data")
    public TokenizeCardResponseData data;

}
