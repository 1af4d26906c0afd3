/*
 * Event carrying only a message string for a payment status poll that failed.
 */
package com.zenlaro.android.payments.events;

import com.zenlaro.android.base.eventbus.event.EventBase;

public class PaymentStatusPollFailed extends EventBase {

    private String message;

    public PaymentStatusPollFailed (String msg){
        message = msg;
    }

    public String getMessage() {
        return message;
    }
}
