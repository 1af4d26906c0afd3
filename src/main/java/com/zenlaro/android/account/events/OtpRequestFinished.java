/*
 * Event with no data that marks a finished one-time-password request.
 */
package com.zenlaro.android.account.events;

import com.zenlaro.android.base.eventbus.event.EventBase;

public class OtpRequestFinished extends EventBase {

    public OtpRequestFinished() {
    }
}
