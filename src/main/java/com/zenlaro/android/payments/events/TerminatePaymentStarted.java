package com.zenlaro.android.payments.events;

import com.zenlaro.android.base.eventbus.event.EventBase;

/**
 * Event requesting that the payment with the given client order id be terminated.
 */
public class TerminatePaymentStarted extends EventBase {

    private String clientOrderId;

    /**
     * The id is kept as passed, with no null or empty check, so the job that receives it must
     * handle either case.
     */
    public TerminatePaymentStarted(String clientOrderId) {
        this.clientOrderId = clientOrderId;
    }

    public String getClientOrderId() {
        return clientOrderId;
    }
}
