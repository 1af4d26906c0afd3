/*
 * Pairs each cached item with a fixed numeric key and the class its stored JSON is read back as.
 */
package com.zenlaro.android.cache.enums;

import com.zenlaro.android.paymentmethods.service.model.StoreCardTypeResponse;
import com.zenlaro.android.paymentmethods.service.response.PaymentMethodApiResponse;

import java.util.List;

public enum CacheEnum {
    PAYMENT_METHOD(1, PaymentMethodApiResponse.class),
    PAYMENT_METHOD_TYPE(2, Object.class),
    /**
     * With a raw List or Object class, Gson returns generic lists and maps, so element types are
     * not restored.
     */
    LOYALTY_CARDS(3, List.class),
    MERCHANTS(4, List.class),
    STORE_CARD_TYPES(5, StoreCardTypeResponse.class);

    private final long id;
    private final Class objectType;

    CacheEnum(long id, Class objectType) {
        this.id = id;
        this.objectType = objectType;
    }

    public long getId() {
        return id;
    }

    public Class getObjectType() {
        return objectType;
    }
}
