/*
 * Event asking for a payment status poll on the given client order id, with a flag that marks
 * whether the payment is pending; both values are fixed at construction.
 */
package com.zenlaro.android.payments.events;

import com.zenlaro.android.base.eventbus.event.EventBase;

public class PaymentStatusPollStarted extends EventBase {

    private String clientOrderId;
    private boolean isPendingPayment;

    public PaymentStatusPollStarted (String clientOrderId, boolean isPendingPayment){
        this.clientOrderId = clientOrderId;
        this.isPendingPayment = isPendingPayment;
    }

    public String getClientOrderId() {
        return clientOrderId;
    }

    public boolean isPendingPayment() {
        return isPendingPayment;
    }
}
