/*
 * Event carrying the PaymentResponse of a submitted payment together with its client order id and
 * two flags, startPolling and isPendingPayment. All four values are stored as passed in the
 * constructor and are only read afterwards, so nothing here ties the flags to the contents of the
 * response.
 */
package com.zenlaro.android.payments.events;

import com.android.zapperpayments.Model.response.PaymentResponse;
import com.zenlaro.android.base.eventbus.event.EventBase;

public class PaymentSubmitFinished extends EventBase {

    private PaymentResponse paymentResponse;
    private String clientOrderId;
    private boolean startPolling;
    private boolean isPendingPayment;

    public PaymentSubmitFinished (PaymentResponse paymentResponse, String clientOrderId, boolean startPolling, boolean isPendingPayment) {
        this.paymentResponse = paymentResponse;
        this.clientOrderId = clientOrderId;
        this.startPolling = startPolling;
        this.isPendingPayment = isPendingPayment;
    }

    public boolean isStartPolling() {
        return startPolling;
    }

    public String getClientOrderId() {
        return clientOrderId;
    }

    public PaymentResponse getPaymentResponse() {
        return paymentResponse;
    }

    public boolean isPendingPayment() {
        return isPendingPayment;
    }
}
