/*
 * Event carrying a PIN string received by SMS for one-time-password use.
 */
package com.zenlaro.android.account.events;

import com.zenlaro.android.base.eventbus.event.EventBase;

public class OTPSMSPinReceived extends EventBase {

    private String pin;

    public OTPSMSPinReceived(String pin) {
        this.pin = pin;
    }

    public String getPin() {
        return pin;
    }
}
