/*
 * Event that starts a voucher update; it carries the full Voucher object by reference rather than
 * just its id.
 */
package com.zenlaro.android.merchant.events;

import com.zenlaro.android.base.eventbus.event.EventBase;
import com.zenlaro.android.merchant.services.model.Voucher;

public class VoucherUpdatedStarted extends EventBase {

    private Voucher voucher;


    public VoucherUpdatedStarted(Voucher voucher) {
        this.voucher = voucher;
    }

    public Voucher getVoucher() {
        return voucher;
    }
}
