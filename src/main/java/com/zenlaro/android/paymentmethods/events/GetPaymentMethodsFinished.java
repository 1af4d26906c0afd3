/*
 * Wraps the response with the online payment methods only. Unlike the all-methods reply it carries
 * no requester, so it cannot be matched to one request.
 */
package com.zenlaro.android.paymentmethods.events;

import com.zenlaro.android.base.eventbus.event.EventBase;
import com.zenlaro.android.paymentmethods.service.response.PaymentMethodApiResponse;

/**
 * Online payment methods of the user.
 */
public class GetPaymentMethodsFinished extends EventBase {

    private PaymentMethodApiResponse paymentMethodApiResponse;

    public GetPaymentMethodsFinished(PaymentMethodApiResponse paymentMethodApiResponse) {
        this.paymentMethodApiResponse = paymentMethodApiResponse;
    }

    public PaymentMethodApiResponse getPaymentMethodApiResponse() {
        return paymentMethodApiResponse;
    }
}
