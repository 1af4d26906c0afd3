/*
 * Event for an incorrect phone number verification, carrying an integer action code.
 */
package com.zenlaro.android.account.events;

import com.zenlaro.android.base.eventbus.event.EventBase;

public class PhoneNumberVerificationIncorrect extends EventBase {
    int action;

    public PhoneNumberVerificationIncorrect(int action) {
        this.action = action;

    }

    public int getAction() {
        return action;
    }
}
