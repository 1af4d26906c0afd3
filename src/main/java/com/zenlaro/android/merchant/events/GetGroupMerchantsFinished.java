/*
 * Event delivering the MerchantResponse for a group-merchants lookup; the response is stored by
 * reference in a package-private field and returned by getMerchantResponse.
 */
package com.zenlaro.android.merchant.events;

import com.zenlaro.android.base.eventbus.event.EventBase;
import com.zenlaro.android.merchant.services.response.MerchantResponse;

public class GetGroupMerchantsFinished extends EventBase {

    MerchantResponse merchantResponse;

    public GetGroupMerchantsFinished(MerchantResponse merchantResponse) {
        this.merchantResponse = merchantResponse;
    }

    public MerchantResponse getMerchantResponse() {
        return merchantResponse;
    }
}
