/*
 * Event asking for a loyalty card to be deleted, holding only its id as a String.
 */
package com.zenlaro.android.merchant.events;

import com.zenlaro.android.base.eventbus.event.EventBase;

public class LoyaltyDeleteRequested extends EventBase {


    private String loyaltyId;

    public LoyaltyDeleteRequested(String loyaltyId) {
        this.loyaltyId = loyaltyId;
    }

    public String getLoyaltyId() {
        return loyaltyId;
    }
}
