/*
 * Event that starts a loyalty claim by carrying an AssignLoyaltyRequest; the request object is
 * held by reference and handed back by getRequest.
 */
package com.zenlaro.android.merchant.events;

import com.zenlaro.android.base.eventbus.event.EventBase;
import com.zenlaro.android.merchant.services.request.AssignLoyaltyRequest;

public class GetClaimLoyaltyStarted extends EventBase {

    AssignLoyaltyRequest request;

    public GetClaimLoyaltyStarted(AssignLoyaltyRequest request) {
        this.request = request;
    }

    public AssignLoyaltyRequest getRequest() {
        return request;
    }
}
