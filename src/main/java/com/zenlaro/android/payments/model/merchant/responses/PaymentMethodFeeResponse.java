/*
 * Gson-mapped fee for one payment method, with a fixed part and a percentage part, both doubles,
 * attached to PaymentMethodResponse.
 */
package com.zenlaro.android.payments.model.merchant.responses;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PaymentMethodFeeResponse implements Serializable {

    @Expose
    @SerializedName("FixedFee")
    public double fixedFee;
    @Expose
    @SerializedName("PercentageFee")
    public double percentageFee;
}
