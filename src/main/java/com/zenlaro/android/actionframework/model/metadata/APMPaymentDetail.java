/*
 * Status of one payment, keyed by client order id; the amount and currency code are kept as
 * strings, exactly as received.
 */
package com.zenlaro.android.actionframework.model.metadata;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class APMPaymentDetail implements Serializable {
    @Expose
    @SerializedName("Amount")
    public String amount;

    @Expose
    @SerializedName("ClientOrderId")
    public String clientOrderID;

    @Expose
    @SerializedName("CurrencyISOCode")
    public String currencyISOCode;

    @Expose
    @SerializedName("Status")
    public String status;

}
