package com.zenlaro.android.bills.events;

import com.zenlaro.android.base.eventbus.event.EventBase;

/**
 * Posted sticky when the biller validation could not be done.
 */
public class GetValidatePaymentFailed extends EventBase {

    private String paymentReference;

    /**
     * Being sticky, it reaches later subscribers; the reference ties it to one payment.
     */
    public GetValidatePaymentFailed(String paymentReference) {
        this.paymentReference = paymentReference;
    }

    public String getPaymentReference() {
        return paymentReference;
    }
}
