/*
 * Event that starts a voucher checkout by carrying a VoucherCheckoutRequest, held in a final field
 * and returned by getRequest.
 */
package com.zenlaro.android.merchant.events;

import com.zenlaro.android.base.eventbus.event.EventBase;
import com.zenlaro.android.merchant.services.request.VoucherCheckoutRequest;

public class VoucherCheckoutEventStarted extends EventBase {

    private final VoucherCheckoutRequest request;

    public VoucherCheckoutEventStarted(VoucherCheckoutRequest request) {
        this.request = request;
    }

    public VoucherCheckoutRequest getRequest() {
        return request;
    }

}
