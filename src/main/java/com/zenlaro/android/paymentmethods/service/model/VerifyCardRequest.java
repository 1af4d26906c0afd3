/*
 * Card details sent to verifyCard. Unlike the other request models, this class is not
 * Serializable, so it cannot go through Java serialization.
 */
package com.zenlaro.android.paymentmethods.service.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class VerifyCardRequest  {

    @Expose
    @SerializedName("cardHolderName")
    public String cardHolderName;

    @Expose
    @SerializedName("cardNumber")
    public String cardNumber;

    @Expose
    @SerializedName("expiryMonth")
    public String expiryMonth;

    @Expose
    @SerializedName("expiryYear")
    public String expiryYear;

    @Expose
    @SerializedName("cardCvv")
    public String cardCvv;

    /**
     * The JSON key is the capitalised RequestId, unlike the lower-case keys of the other fields
     * here, so it must match the server's casing exactly.
     */
    @Expose
    @SerializedName("RequestId")
    public String requestId;

}
