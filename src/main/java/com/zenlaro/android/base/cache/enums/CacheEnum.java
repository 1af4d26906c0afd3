/*
 * Lists the kinds of cached object, each with a distinct numeric id from 1 to 8 and a class for
 * its stored shape, read through getId and getObjectType.
 */
package com.zenlaro.android.base.cache.enums;

import com.zenlaro.android.paymentmethods.service.model.StoreCardTypeResponse;
import com.zenlaro.android.paymentmethods.service.response.PaymentMethodApiResponse;

import java.util.List;

/**
 * Enum for defining cached objects
 *
 */
public enum CacheEnum {
    PAYMENT_METHOD(1, PaymentMethodApiResponse.class),
    PAYMENT_METHOD_TYPE(2, Object.class),
    LOYALTY_CARDS(3, List.class),
    MERCHANTS(4, List.class),
    STORE_CARD_TYPES(5,StoreCardTypeResponse.class),
    USER_ACTIVITIES_ORDERS(6,List.class),
    USER_ACTIVITIES_REVIEWS(7,List.class),
    USER_ACTIVITIES_PARKING_TICKETS(8,List.class),
    ;

    /**
     * Ids must stay distinct, because if two kinds shared an id and it were used as the cache key,
     * they would overwrite one cache row.
     */
    private final long id;
    private final Class objectType;

    CacheEnum(long id, Class objectType){
        this.id = id;
        this.objectType = objectType;
    }

    public long getId(){
        return id;
    }

    public Class getObjectType() {
        return objectType;
    }
}
