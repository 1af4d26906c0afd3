/*
 * Payload of a TokenizedCardResponse describing a tokenization result: a URL, the new payment
 * method id, and error and state codes.
 */
package com.zenlaro.android.paymentmethods.service.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class TokenizeCardResponseData implements Serializable {

    @Expose
    @SerializedName("url")
    public String url;

    @Expose
    @SerializedName("paymentMethodId")
    public String paymentMethodId;

    /**
     * Both int codes default to 0 when their keys are missing, so a missing value cannot be told
     * apart from a received 0.
     */
    @Expose
    @SerializedName("errorId")
    public int errorId;

    @Expose
    @SerializedName("errorMessage")
    public String errorMessage;

    @Expose
    @SerializedName("paymentMethodState")
    public int paymentMethodState;
}
