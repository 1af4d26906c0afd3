package com.zenlaro.android.paymentmethods.legacycreditcard;

import com.zenlaro.android.base.eventbus.event.EventBase;

/**
 * Posted when the card with the given id could not be decrypted.
 */
public class DecryptPaymentMethodFailed extends EventBase {

    /**
     * Carries only the card id; the payment being decrypted is not part of this event.
     */
    private int cardId;

    public DecryptPaymentMethodFailed(int cardId) {
        this.cardId = cardId;
    }

    public int getCardId() {
        return cardId;
    }
}
