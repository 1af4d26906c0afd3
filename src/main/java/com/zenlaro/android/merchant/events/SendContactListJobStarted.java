/*
 * Event that starts a contact list send, carrying one number String in a final field.
 */
package com.zenlaro.android.merchant.events;

import com.zenlaro.android.base.eventbus.event.EventBase;

public class SendContactListJobStarted extends EventBase {

    private final String number ;

    public SendContactListJobStarted(String number) {
        this.number = number;
    }

    public String getNumber() {
        return number;
    }

}
