/*
 * Event that carries a single client order id, set once in the constructor and read back through
 * its getter.
 */
package com.zenlaro.android.payments.events;

import com.zenlaro.android.base.eventbus.event.EventBase;

public class TerminatePaymentFinished extends EventBase {

    private String clientOrderId;

    public TerminatePaymentFinished(String clientOrderId) {
        this.clientOrderId = clientOrderId;
    }

    public String getClientOrderId() {
        return clientOrderId;
    }
}
