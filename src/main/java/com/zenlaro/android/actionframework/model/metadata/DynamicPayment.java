/*
 * Payment request with an integer amount, a currency code, opaque payment data and a method id.
 */
package com.zenlaro.android.actionframework.model.metadata;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DynamicPayment extends ActionMetadata
{

    @Expose
    @SerializedName("Amount")
    public int amount;

    @Expose
    @SerializedName("CurrencyIsoCode")
    public String currencyIsoCode;

    @Expose
    @SerializedName("PaymentData")
    public String paymentData;

    /**
     * The JSON key is PaymentMethodId.
     */
    @Expose
    @SerializedName("PaymentMethodId")
    public String paymentMethod;

}
