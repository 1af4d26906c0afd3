/*
 * Package-private Gson model of a payment method code and a bank tag. ApmData.setMetadata builds
 * it and stores it as a JSON string.
 */
package com.android.zapperpayments.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

class MetaData implements Serializable {

    @SerializedName(value = "PaymentMethod")
    @Expose
    public int paymentMethod;

    @SerializedName(value = "BankTag")
    @Expose
    public String bankTag;

    public MetaData(int paymentMethod, String bankTag) {
        this.paymentMethod = paymentMethod;
        this.bankTag = bankTag;
    }
}
