/*
 * Event with no data that marks a finished one-time-password verification.
 */
package com.zenlaro.android.account.events;

import com.zenlaro.android.base.eventbus.event.EventBase;

public class OtpVerifyFinished extends EventBase {

    public OtpVerifyFinished() {
    }

}
