/*
 * Extra method data nested inside a payment method detail: a bank tag string and an integer
 * payment method code.
 */
package com.zenlaro.android.actionframework.model.metadata;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class APMMetaData implements Serializable {

    @Expose
    @SerializedName("BankTag")
    public String bankTag;

    @Expose
    @SerializedName("PaymentMethod")
    public int paymentMethod;
}
