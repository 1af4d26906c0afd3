/*
 * Event pairing an int id with a PaymentRequest and a PaymentResponse. All three are set in the
 * constructor without checks and exposed only through getters, so a payload passed as null stays
 * null.
 */
package com.zenlaro.android.payments.events;

import com.android.zapperpayments.Model.request.PaymentRequest;
import com.android.zapperpayments.Model.response.PaymentResponse;
import com.zenlaro.android.base.eventbus.event.EventBase;

public class PaymentNotificationStarted extends EventBase {
    private int id;
    private PaymentRequest paymentRequest;
    private PaymentResponse paymentResponse;

    public PaymentNotificationStarted(int id, PaymentRequest paymentRequest, PaymentResponse paymentResponse) {
        this.id = id;
        this.paymentRequest = paymentRequest;
        this.paymentResponse = paymentResponse;
    }

    public int getId() {
        return id;
    }

    public PaymentRequest getPaymentRequest() {
        return paymentRequest;
    }

    public PaymentResponse getPaymentResponse() {
        return paymentResponse;
    }
}
