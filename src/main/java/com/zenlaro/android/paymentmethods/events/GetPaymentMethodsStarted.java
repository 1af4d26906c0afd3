/*
 * Request event carrying a single cached flag, fixed at construction and read through isCached by
 * whatever handles the request.
 */
package com.zenlaro.android.paymentmethods.events;

import com.zenlaro.android.base.eventbus.event.EventBase;

/**
 * Asks for the online payment methods.
 */
public class GetPaymentMethodsStarted extends EventBase {

    private boolean cached;

    public GetPaymentMethodsStarted(boolean cached) {
        this.cached = cached;
    }

    public boolean isCached() {
        return cached;
    }
}
