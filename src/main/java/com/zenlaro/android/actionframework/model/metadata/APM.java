/*
 * Payment action metadata that holds a payment's detail together with the detail of the method
 * used, both read from nested JSON objects.
 */
package com.zenlaro.android.actionframework.model.metadata;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Data Object for APM payment method
 */
public class APM extends ActionMetadata {
    @Expose
    @SerializedName("PaymentDetail")
    public APMPaymentDetail paymentDetail;

    @Expose
    @SerializedName("PaymentMethodDetail")
    public APMPaymentMethodDetail paymentMethodDetail;
}
