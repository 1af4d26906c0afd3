/*
 * Event holding the id of the card to delete and a flag that tells whether that card is the
 * current default. Both values are fixed at construction.
 */
package com.zenlaro.android.paymentmethods.legacycreditcard;

import com.zenlaro.android.base.eventbus.event.EventBase;

/**
 * Asks to delete a stored card.
 */
public class DeleteCreditCardStarted extends EventBase {

    private int cardId;
    private boolean defaultCard;

    public DeleteCreditCardStarted(int cardId, boolean defaultCard) {
        this.cardId = cardId;
        this.defaultCard = defaultCard;
    }

    public int getCardId() {
        return cardId;
    }

    public boolean isDefaultCard() {
        return defaultCard;
    }
}
