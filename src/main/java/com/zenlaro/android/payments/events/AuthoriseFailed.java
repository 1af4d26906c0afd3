/*
 * Event carrying the message, client order id and action string of an authorisation that failed;
 * all three are set once in the constructor and are only read afterwards.
 */
package com.zenlaro.android.payments.events;

import com.zenlaro.android.base.eventbus.event.EventBase;

public class AuthoriseFailed extends EventBase {

    private String message;
    private String clientOrderId;
    private String action;

    public AuthoriseFailed (String message, String clientOrderId, String action){
        this.message = message;
        this.clientOrderId = clientOrderId;
        this.action = action;
    }

    public String getMessage() {
        return message;
    }

    public String getClientOrderId() {
        return clientOrderId;
    }

    public String getAction() {
        return action;
    }
}
