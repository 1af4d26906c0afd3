/*
 * Event holding the int id of the deleted card, exactly as passed to its constructor.
 */
package com.zenlaro.android.paymentmethods.legacycreditcard;

import com.zenlaro.android.base.eventbus.event.EventBase;

/**
 * Posted once a stored card is deleted.
 */
public class DeleteCreditCardFinished extends EventBase {

    private int cardId;

    public DeleteCreditCardFinished(int cardId) {
        this.cardId = cardId;
    }

    public int getCardId() {
        return cardId;
    }
}
