/*
 * Event for a failed one-time-password request, carrying the integer status it was built with.
 */
package com.zenlaro.android.account.events;

import com.zenlaro.android.base.eventbus.event.EventBase;

public class OtpRequestFailed extends EventBase {

    private int status;

    public OtpRequestFailed(int status) {
        this.status = status;
    }

    public int getStatus() {
        return status;
    }
}
