/*
 * Event carrying a verification data object and a timeout flag together. The constructor accepts
 * any pairing of the two, so a receiver should read isTimeout before relying on the data.
 */
package com.zenlaro.android.paymentmethods.events;

import com.android.zapperpayments.Model.CardVerificationData;
import com.zenlaro.android.base.eventbus.event.EventBase;

/**
 * Card holder verification update, or a timeout of the subscription.
 */
public class LinkCardJobResponse extends EventBase {

    private CardVerificationData cardVerificationData;
    private boolean timeout;

    public LinkCardJobResponse(CardVerificationData cardVerificationData, boolean timeout) {
        this.cardVerificationData = cardVerificationData;
        this.timeout = timeout;
    }

    public CardVerificationData getCardVerificationData() {
        return cardVerificationData;
    }

    public boolean isTimeout() {
        return timeout;
    }
}
