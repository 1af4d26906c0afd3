/*
 * Carries just the id of the online payment method to delete; it is set in the constructor and has
 * no setter.
 */
package com.zenlaro.android.paymentmethods.events;

import com.zenlaro.android.base.eventbus.event.EventBase;

/**
 * Asks to delete one online payment method.
 */
public class DeletePaymentMethodStarted extends EventBase {

    private String paymentMethodId;

    public DeletePaymentMethodStarted(String paymentMethodId) {
        this.paymentMethodId = paymentMethodId;
    }

    public String getPaymentMethodId() {
        return paymentMethodId;
    }
}
