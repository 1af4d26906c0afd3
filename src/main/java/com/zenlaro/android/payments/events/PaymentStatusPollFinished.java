/*
 * Event carrying the PaymentResponse returned by a payment status poll, stored as given and read
 * back through a single getter.
 */
package com.zenlaro.android.payments.events;

import com.android.zapperpayments.Model.response.PaymentResponse;
import com.zenlaro.android.base.eventbus.event.EventBase;

public class PaymentStatusPollFinished extends EventBase {

    private PaymentResponse paymentResponse;

    public PaymentStatusPollFinished (PaymentResponse paymentResponse){
        this.paymentResponse = paymentResponse;
    }

    public PaymentResponse getPaymentResponse() {
        return paymentResponse;
    }
}
