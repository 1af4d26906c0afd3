package com.zenlaro.android.paymentmethods.events;

import com.zenlaro.android.base.eventbus.event.EventBase;

/**
 * Posted when bank linking could not start; errorType 0 means offline.
 */
public class LinkBankFailed extends EventBase {

    /**
     * 0 means offline. Other values are not spelled out here.
     */
    private int errorType;

    public LinkBankFailed(int errorType) {
        this.errorType = errorType;
    }

    public int getErrorType() {
        return errorType;
    }
}
