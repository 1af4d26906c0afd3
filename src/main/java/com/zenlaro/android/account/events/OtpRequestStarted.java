/*
 * Event with no data that marks the start of a one-time-password request.
 */
package com.zenlaro.android.account.events;

import com.zenlaro.android.base.eventbus.event.EventBase;

public class OtpRequestStarted extends EventBase {

    public OtpRequestStarted() {
    }
}
