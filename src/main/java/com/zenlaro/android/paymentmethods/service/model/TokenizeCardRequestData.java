package com.zenlaro.android.paymentmethods.service.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Card details carried in TokenizeCardRequest. The card number is held as a String, which keeps
 * leading zeros and its exact length as entered.
 */
public class TokenizeCardRequestData implements Serializable {

    @Expose
    @SerializedName("alias")
    public String alias;

    @Expose
    @SerializedName("cardNumber")
    public String cardNumber;

    @Expose
    @SerializedName("cardType")
    public String cardType;
}
