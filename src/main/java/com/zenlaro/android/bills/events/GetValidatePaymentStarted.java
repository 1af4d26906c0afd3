package com.zenlaro.android.bills.events;

import com.zenlaro.android.base.eventbus.event.EventBase;

/**
 * Asks the biller to validate an amount against a payment reference.
 */
public class GetValidatePaymentStarted extends EventBase {

    /**
     * Passed unchanged through BillsHandler to GetValidatePaymentJob and on to the validate call.
     */
    private long amount;
    private String paymentReference;

    public GetValidatePaymentStarted(long amount, String paymentReference) {
        this.amount = amount;
        this.paymentReference = paymentReference;
    }

    public long getAmount() {
        return amount;
    }

    public String getPaymentReference() {
        return paymentReference;
    }
}
