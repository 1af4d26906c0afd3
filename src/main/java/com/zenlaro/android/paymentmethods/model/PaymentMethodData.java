/*
 * Gson-mapped wrapper holding one metadata string, read from the JSON key MetaData.
 */
package com.zenlaro.android.paymentmethods.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PaymentMethodData implements Serializable {

    @SerializedName("MetaData")
    @Expose
    public String metaData;
}
