/*
 * Event that starts an update of a loyalty card; it carries the whole Loyalty object by reference,
 * not just an id.
 */
package com.zenlaro.android.merchant.events;

import com.zenlaro.android.base.eventbus.event.EventBase;
import com.zenlaro.android.merchant.services.model.Loyalty;

public class LoyaltyCardUpdatedStarted extends EventBase {

    private Loyalty loyalty;


    public LoyaltyCardUpdatedStarted(Loyalty loyalty) {
        this.loyalty = loyalty;
    }

    public Loyalty getLoyalty() {
        return loyalty;
    }
}
