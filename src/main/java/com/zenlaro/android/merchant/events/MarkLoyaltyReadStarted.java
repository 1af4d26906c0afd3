/*
 * Event asking to mark loyalty items read by id; it keeps the caller's long array itself, not a
 * copy.
 */
package com.zenlaro.android.merchant.events;

import com.zenlaro.android.base.eventbus.event.EventBase;

public class MarkLoyaltyReadStarted extends EventBase {


    private long [] loyaltyIds ;

    public MarkLoyaltyReadStarted(long[] ids) {
        loyaltyIds = ids;
    }

    public long [] getLoyaltyIds() {
        return loyaltyIds;
    }
}
