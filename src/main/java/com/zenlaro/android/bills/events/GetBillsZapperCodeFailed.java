package com.zenlaro.android.bills.events;

import com.zenlaro.android.base.eventbus.event.EventBase;

/**
 * Posted when no payment code could be had for a bill or fine.
 */
public class GetBillsZapperCodeFailed extends EventBase {

    private String callingFragment;

    /**
     * Carries which fragment asked, so subscribers can tell their own failure from another's.
     */
    public GetBillsZapperCodeFailed(String callingFragment) {
        this.callingFragment = callingFragment;
    }

    public String getCallingFragment() {
        return callingFragment;
    }
}
