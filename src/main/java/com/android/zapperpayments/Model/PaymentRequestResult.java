/*
 * Read-only Gson model of a payment request reply: request id, URL, redirect URL and an error
 * message. It has no setters or constructor, so it is filled only by deserialization.
 */
package com.android.zapperpayments.Model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PaymentRequestResult implements Serializable {

    @SerializedName("PaymentRequestId")
    private String paymentRequestId;

    @SerializedName("Url")
    private String url;

    @SerializedName("RedirectUrl")
    private String redirectUrl;

    /**
     * Unlike the other keys, this one is lowercase, and Gson matches names by exact case, so
     * "ErrorMessage" would not fill it.
     */
    @SerializedName("errorMessage")
    private String errorMessage;


    public String getPaymentRequestId() {
        return paymentRequestId;
    }

    public String getUrl() {
        return url;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public String getRedirectUrl() {
        return redirectUrl;
    }
}
