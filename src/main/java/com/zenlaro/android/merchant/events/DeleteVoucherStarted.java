/*
 * Event that starts a voucher delete; it carries the voucher's id as a String, set only in the
 * constructor.
 */
package com.zenlaro.android.merchant.events;

import com.zenlaro.android.base.eventbus.event.EventBase;

public class DeleteVoucherStarted extends EventBase {

    private String voucherId;

    public DeleteVoucherStarted(String voucherId) {
        this.voucherId = voucherId;
    }

    public String getVoucherId() {
        return voucherId;
    }
}
