/*
 * Event reporting a finished voucher claim; it wraps the network layer's BaseResponse as received,
 * and listeners read the outcome through getClaimVoucherResponse.
 */
package com.zenlaro.android.merchant.events;

import com.android.zcore_network.retrofit.model.BaseResponse;
import com.zenlaro.android.base.eventbus.event.EventBase;

public class GetClaimVoucherFinished extends EventBase {

    BaseResponse claimVoucherResponse;

    public GetClaimVoucherFinished(BaseResponse claimVoucherResponse) {
        this.claimVoucherResponse = claimVoucherResponse;
    }

    public BaseResponse getClaimVoucherResponse() {
        return claimVoucherResponse;
    }
}
