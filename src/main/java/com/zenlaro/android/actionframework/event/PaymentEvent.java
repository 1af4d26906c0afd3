package com.zenlaro.android.actionframework.event;

import com.zenlaro.android.actionframework.model.metadata.Payment;
import com.zenlaro.android.base.eventbus.event.EventBase;

/**
 * A payment the web content or activity feed asks the app to start.
 */
public class PaymentEvent extends EventBase {

    private Payment payment;

    /**
     * Holds the payment as given, including its amount limits.
     */
    public PaymentEvent(Payment payment) {
        this.payment = payment;
    }

    public Payment getPayment() {
        return payment;
    }
}
