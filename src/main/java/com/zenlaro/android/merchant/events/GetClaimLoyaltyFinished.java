/*
 * Event reporting a finished loyalty claim; it wraps the network layer's BaseResponse as received,
 * and listeners read the outcome through getClaimLoyaltyResponse.
 */
package com.zenlaro.android.merchant.events;

import com.android.zcore_network.retrofit.model.BaseResponse;
import com.zenlaro.android.base.eventbus.event.EventBase;

public class GetClaimLoyaltyFinished extends EventBase {

    BaseResponse claimLoyaltyResponse;

    public GetClaimLoyaltyFinished(BaseResponse claimLoyaltyResponse) {
        this.claimLoyaltyResponse = claimLoyaltyResponse;
    }

    public BaseResponse getClaimLoyaltyResponse() {
        return claimLoyaltyResponse;
    }
}
