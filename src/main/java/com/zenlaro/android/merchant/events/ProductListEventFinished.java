/*
 * Event delivering a ProductResponse for a product list request; the final field is set once and
 * its reference is never replaced.
 */
package com.zenlaro.android.merchant.events;

import com.zenlaro.android.base.eventbus.event.EventBase;
import com.zenlaro.android.merchant.services.response.ProductResponse;

public class ProductListEventFinished extends EventBase {

    private final ProductResponse response;

    public ProductListEventFinished(ProductResponse response) {
        this.response = response;
    }

    public ProductResponse getResponse() {
        return response;
    }

}
