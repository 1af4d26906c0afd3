/*
 * Pairs the types response with the merchant id it was loaded for. A sticky event stays available
 * to subscribers that register later, so they can check the merchant id to tell whether the types
 * fit the current merchant.
 */
package com.zenlaro.android.paymentmethods.events;

import com.zenlaro.android.base.eventbus.event.EventBase;
import com.zenlaro.android.paymentmethods.service.response.PaymentMethodTypesResponse;

/**
 * Payment method types for the given merchant; posted sticky.
 */
public class GetPaymentMethodTypesFinished extends EventBase {

    private PaymentMethodTypesResponse paymentMethodTypesResponse;
    private String merchantId;

    public GetPaymentMethodTypesFinished(PaymentMethodTypesResponse paymentMethodTypesResponse, String merchantId) {
        this.paymentMethodTypesResponse = paymentMethodTypesResponse;
        this.merchantId = merchantId;
    }

    public PaymentMethodTypesResponse getPaymentMethodTypesResponse() {
        return paymentMethodTypesResponse;
    }

    public String getMerchantId() {
        return merchantId;
    }
}
