/*
 * Event pairing a success flag with the added card, both set once in the constructor. Nothing ties
 * the card to the flag, so a failed result may still carry a card, or a null one.
 */
package com.zenlaro.android.paymentmethods.legacycreditcard;

import com.zenlaro.android.base.eventbus.event.EventBase;
import com.zenlaro.android.paymentmethods.model.CreditCardModel;

/**
 * Sticky: result of adding a card, for the web checkout.
 */
public class NewCreditCardAddedEvent extends EventBase {

    private boolean success;
    private CreditCardModel creditCard;

    public NewCreditCardAddedEvent(boolean success, CreditCardModel creditCard) {
        this.success = success;
        this.creditCard = creditCard;
    }

    public boolean isSuccess() {
        return success;
    }

    public CreditCardModel getCreditCard() {
        return creditCard;
    }
}
