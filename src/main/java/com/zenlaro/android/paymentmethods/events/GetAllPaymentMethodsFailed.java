package com.zenlaro.android.paymentmethods.events;

import com.zenlaro.android.base.eventbus.event.EventBase;

/**
 * Posted when the payment methods could not be loaded.
 */
public class GetAllPaymentMethodsFailed extends EventBase {

    private String requestedBy;

    /**
     * requestedBy comes from the request, so only the asking screen reacts.
     */
    public GetAllPaymentMethodsFailed(String requestedBy) {
        this.requestedBy = requestedBy;
    }

    public String getRequestedBy() {
        return requestedBy;
    }
}
