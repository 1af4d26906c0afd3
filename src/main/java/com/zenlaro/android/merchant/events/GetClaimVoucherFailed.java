/*
 * Event reporting a failed voucher claim; it carries a message String given at construction and
 * returned unchanged by getMessage.
 */
package com.zenlaro.android.merchant.events;

import com.zenlaro.android.base.eventbus.event.EventBase;

public class GetClaimVoucherFailed extends EventBase {


    private String message;

    public GetClaimVoucherFailed(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
