/*
 * Pairs the id of one payment method with whether deleting it succeeded, so a subscriber can tell
 * which of several deletions this result belongs to.
 */
package com.zenlaro.android.paymentmethods.events;

import com.zenlaro.android.base.eventbus.event.EventBase;

/**
 * Result of deleting one online payment method.
 */
public class DeletePaymentMethodFinished extends EventBase {

    private String paymentMethodId;
    private boolean success;

    public DeletePaymentMethodFinished(String paymentMethodId, boolean success) {
        this.paymentMethodId = paymentMethodId;
        this.success = success;
    }

    public String getPaymentMethodId() {
        return paymentMethodId;
    }

    public boolean isSuccess() {
        return success;
    }
}
