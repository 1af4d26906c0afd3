/*
 * Event delivering the VoucherCheckoutResponse of a voucher checkout; the final field is set once
 * in the constructor and its reference is never replaced.
 */
package com.zenlaro.android.merchant.events;

import com.zenlaro.android.base.eventbus.event.EventBase;
import com.zenlaro.android.merchant.services.response.VoucherCheckoutResponse;

public class VoucherCheckoutEventFinished extends EventBase {

    private final VoucherCheckoutResponse response;

    public VoucherCheckoutEventFinished(VoucherCheckoutResponse response) {
        this.response = response;
    }

    public VoucherCheckoutResponse getResponse() {
        return response;
    }

}
