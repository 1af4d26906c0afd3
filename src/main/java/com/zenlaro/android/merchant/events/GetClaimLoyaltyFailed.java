/*
 * Event reporting a failed loyalty claim; it carries a message String given at construction and
 * returned unchanged by getMessage.
 */
package com.zenlaro.android.merchant.events;

import com.zenlaro.android.base.eventbus.event.EventBase;

public class GetClaimLoyaltyFailed extends EventBase {

    private String message;

    public GetClaimLoyaltyFailed(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
