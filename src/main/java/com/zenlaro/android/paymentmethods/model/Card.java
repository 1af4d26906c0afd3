/*
 * Gson-mapped card details (expiry, CVV, number, alias and entry mode) held in public fields that
 * are set and read directly, with no validation or normalising.
 */
package com.zenlaro.android.paymentmethods.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Card implements Serializable {

    @SerializedName("expiryYear")
    @Expose
    public int expiryYear;
    @SerializedName("expiryMonth")
    @Expose
    public int expiryMonth;
    @SerializedName("cvv2")
    @Expose
    public String cvv2;
    /**
     * The Java field is named cardNumber, but it is read from and written to the JSON key
     * accountNumber.
     */
    @SerializedName("accountNumber")
    @Expose
    public String cardNumber;
    @SerializedName("alias")
    @Expose
    public String alias;
    @SerializedName("entryMode")
    @Expose
    public String entryMode;

}
