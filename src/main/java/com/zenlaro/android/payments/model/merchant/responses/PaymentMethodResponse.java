/*
 * Gson-mapped payment method offered by a merchant, with name, icon URL and a nested fee.
 */
package com.zenlaro.android.payments.model.merchant.responses;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PaymentMethodResponse implements Serializable {

    @Expose
    @SerializedName("DisplayName")
    public String displayName;
    /**
     * The JSON key is Id, but the value lands in paymentMethodType.
     */
    @Expose
    @SerializedName("Id")
    public int paymentMethodType;
    @Expose
    @SerializedName("IconUrl")
    public String iconUrl;
    @Expose
    @SerializedName("Fee")
    public PaymentMethodFeeResponse fee;
}
