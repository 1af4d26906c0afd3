/*
 * Event asking for a voucher to be deleted, holding only its id as a String.
 */
package com.zenlaro.android.merchant.events;

import com.zenlaro.android.base.eventbus.event.EventBase;

public class VoucherDeletedRequested extends EventBase {


    private String voucherId;

    public VoucherDeletedRequested(String voucherId) {
        this.voucherId = voucherId;
    }

    public String getVoucherId() {
        return voucherId;
    }
}
