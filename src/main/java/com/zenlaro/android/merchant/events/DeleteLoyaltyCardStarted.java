/*
 * Event that starts a loyalty card delete; it carries the card's id as a String, set only in the
 * constructor.
 */
package com.zenlaro.android.merchant.events;

import com.zenlaro.android.base.eventbus.event.EventBase;

public class DeleteLoyaltyCardStarted extends EventBase {


    private String loyaltyId;

    public DeleteLoyaltyCardStarted(String loyaltyId) {
        this.loyaltyId = loyaltyId;
    }

    public String getLoyaltyId() {
        return loyaltyId;
    }
}
