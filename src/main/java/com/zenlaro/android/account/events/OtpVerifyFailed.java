/*
 * Event with no data that marks a failed one-time-password verification.
 */
package com.zenlaro.android.account.events;

import com.zenlaro.android.base.eventbus.event.EventBase;

public class OtpVerifyFailed extends EventBase {

    public OtpVerifyFailed() {
    }

}
