/*
 * Reply event carrying a single boolean result fixed at construction; it holds no other state, so
 * every receiver reads the same answer.
 */
package com.zenlaro.android.paymentmethods.events;

import com.zenlaro.android.base.eventbus.event.EventBase;

/**
 * Tells whether any stored card has expired.
 */
public class HasExpiredCardFinishedEvent extends EventBase {

    private boolean hasExpiredCard;

    public HasExpiredCardFinishedEvent(boolean hasExpiredCard) {
        this.hasExpiredCard = hasExpiredCard;
    }

    public boolean isHasExpiredCard() {
        return hasExpiredCard;
    }
}
