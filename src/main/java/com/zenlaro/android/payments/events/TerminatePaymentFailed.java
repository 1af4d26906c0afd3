/*
 * Event reporting that terminating a payment failed, carrying the client order id it concerns and
 * a message; both are set once and only read.
 */
package com.zenlaro.android.payments.events;

import com.zenlaro.android.base.eventbus.event.EventBase;

public class TerminatePaymentFailed extends EventBase {

    private String clientOrderId;
    private String message;

    public TerminatePaymentFailed (String clientOrderId, String msg){
        this.clientOrderId = clientOrderId;
        this.message = msg;
    }

    public String getClientOrderId() {
        return clientOrderId;
    }

    public String getMessage() {
        return message;
    }
}
