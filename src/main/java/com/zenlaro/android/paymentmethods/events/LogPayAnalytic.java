package com.zenlaro.android.paymentmethods.events;

import com.zenlaro.android.base.eventbus.event.EventBase;

/**
 * Payment method provider used to pay an order, for analytics.
 */
public class LogPayAnalytic extends EventBase {

    private String provider;
    private String orderId;

    /**
     * provider and orderId are kept as given for the analytics log.
     */
    public LogPayAnalytic(String provider, String orderId) {
        this.provider = provider;
        this.orderId = orderId;
    }

    public String getProvider() {
        return provider;
    }

    public String getOrderId() {
        return orderId;
    }
}
