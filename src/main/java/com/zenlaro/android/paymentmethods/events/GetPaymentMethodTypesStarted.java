package com.zenlaro.android.paymentmethods.events;

import com.zenlaro.android.base.eventbus.event.EventBase;

/**
 * Asks for the payment method types, for a merchant when merchantId is set.
 */
public class GetPaymentMethodTypesStarted extends EventBase {

    private boolean cached;
    /**
     * Null asks for the types without a merchant filter.
     */
    private String merchantId;

    /**
     * cached and merchantId are passed on to whoever handles the request.
     */
    public GetPaymentMethodTypesStarted(boolean cached, String merchantId) {
        this.cached = cached;
        this.merchantId = merchantId;
    }

    public boolean isCached() {
        return cached;
    }

    public String getMerchantId() {
        return merchantId;
    }
}
