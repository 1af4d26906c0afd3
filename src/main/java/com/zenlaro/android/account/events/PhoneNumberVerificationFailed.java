/*
 * Event with no data that marks a failed phone number verification.
 */
package com.zenlaro.android.account.events;

import com.zenlaro.android.base.eventbus.event.EventBase;

public class PhoneNumberVerificationFailed extends EventBase {
    public PhoneNumberVerificationFailed() {
    }
}
