package com.zenlaro.android.paymentmethods.service.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Message that asks for card tokenization: an action name plus the card details in
 * TokenizeCardRequestData, both set directly by the caller.
 */
public class TokenizeCardRequest implements Serializable {

    @Expose
    @SerializedName("action")
    public String action;

    @Expose
    @SerializedName("data")
    public TokenizeCardRequestData data;

}
