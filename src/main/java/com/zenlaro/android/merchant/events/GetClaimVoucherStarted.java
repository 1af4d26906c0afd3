/*
 * Event that starts a voucher claim, identified only by the voucher's id String passed to the
 * constructor.
 */
package com.zenlaro.android.merchant.events;

import com.zenlaro.android.base.eventbus.event.EventBase;

public class GetClaimVoucherStarted extends EventBase {

    String voucherId;

    public GetClaimVoucherStarted(String voucherId) {
        this.voucherId = voucherId;
    }

    public String getVoucherId() {
        return voucherId;
    }
}
