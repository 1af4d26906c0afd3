/*
 * Event delivering a ProviderResponse for a provider list request; the final field is set once and
 * its reference is never replaced.
 */
package com.zenlaro.android.merchant.events;

import com.zenlaro.android.base.eventbus.event.EventBase;
import com.zenlaro.android.merchant.services.response.ProviderResponse;

public class ProviderListEventFinished extends EventBase {

    private final ProviderResponse response;

    public ProviderListEventFinished(ProviderResponse response) {
        this.response = response;
    }

    public ProviderResponse getResponse() {
        return response;
    }

}
