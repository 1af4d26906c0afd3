/*
 * Gson-mapped pair of an id and a provider name, read from the JSON keys Id and Provider.
 */
package com.zenlaro.android.paymentmethods.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PaymentMethodMetaData implements Serializable {

    @SerializedName("Id")
    @Expose
    public String id;
    @SerializedName("Provider")
    @Expose
    public String provider;

}
