/*
 * Event with no data that marks a verified phone number.
 */
package com.zenlaro.android.account.events;

import com.zenlaro.android.base.eventbus.event.EventBase;

public class PhoneNumberVerified extends EventBase {
    public PhoneNumberVerified() {
    }
}
