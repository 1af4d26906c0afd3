/*
 * Wraps a payment status parsed from a JSON string and inherits the shared outcome fields from
 * BasePaymentResponse.
 */
package com.android.zapperpayments.Model.response;

import com.android.zapperpayments.Model.PaymentStatus;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PaymentResponse extends BasePaymentResponse implements Serializable {

    @SerializedName("PaymentStatus")
    public PaymentStatus paymentStatus;

    /**
     * Parses the whole string as a PaymentStatus, so its keys are read at the top level rather
     * than under a PaymentStatus key. The inherited fields stay at 0, false or null, and
     * serializeNulls affects only Gson output, not this parse.
     */
    public PaymentResponse(String paymentResponseString){
        GsonBuilder builder = new GsonBuilder();
        builder.serializeNulls();
        Gson gson = builder.create();
        paymentStatus = gson.fromJson(paymentResponseString,PaymentStatus.class);
    }
}
