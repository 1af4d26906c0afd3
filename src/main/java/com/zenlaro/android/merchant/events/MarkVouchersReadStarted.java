/*
 * Event asking to mark vouchers read by id; it keeps the caller's long array itself, not a copy.
 */
package com.zenlaro.android.merchant.events;

import com.zenlaro.android.base.eventbus.event.EventBase;

public class MarkVouchersReadStarted extends EventBase {


    private long [] voucherIds ;

    public MarkVouchersReadStarted(long[] ids) {
        voucherIds = ids;
    }

    public long [] getVoucherIds() {
        return voucherIds;
    }
}
