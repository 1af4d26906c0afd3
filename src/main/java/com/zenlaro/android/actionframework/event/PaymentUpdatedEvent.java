/*
 * Tells subscribers that the payment with this client order id changed. The modification time is
 * kept as text, and nothing here parses or validates it.
 */
package com.zenlaro.android.actionframework.event;

import com.zenlaro.android.base.eventbus.event.EventBase;

/**
 * A payment whose stored status changed, with the change time.
 */
public class PaymentUpdatedEvent extends EventBase {

    private String clientOrderId;
    private String lastModifiedUTCDate;

    public PaymentUpdatedEvent(String clientOrderId, String lastModifiedUTCDate) {
        this.clientOrderId = clientOrderId;
        this.lastModifiedUTCDate = lastModifiedUTCDate;
    }

    public String getClientOrderId() {
        return clientOrderId;
    }

    public String getLastModifiedUTCDate() {
        return lastModifiedUTCDate;
    }
}
