/*
 * Event that starts a product list load for one provider, whose id is a public field.
 */
package com.zenlaro.android.merchant.events;

import com.zenlaro.android.base.eventbus.event.EventBase;

public class ProductListEventStarted extends EventBase {
    public String providerId;
    public ProductListEventStarted(String providerId) {
        this.providerId = providerId;
    }
}
