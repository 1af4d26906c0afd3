/*
 * Event selecting a voucher page by int, where PURCHASE is 0 and WALLET is 1; other values pass
 * unchecked.
 */
package com.zenlaro.android.merchant.events;

import com.zenlaro.android.base.eventbus.event.EventBase;

public class VoucherNavigationEvent extends EventBase {

    public int page;

    public static int PURCHASE = 0;
    public static int WALLET = 1;

    public VoucherNavigationEvent(int page) {
        this.page = page;
    }
}
