/*
 * Event holding the saved card model exactly as passed to its constructor. Because it is posted
 * sticky, a subscriber that registers later still receives the latest card.
 */
package com.zenlaro.android.paymentmethods.legacycreditcard;

import com.zenlaro.android.base.eventbus.event.EventBase;
import com.zenlaro.android.paymentmethods.model.CreditCardModel;

/**
 * Sticky: the card that was just saved.
 */
public class GetUpdatedCreditCardDetailsEvent extends EventBase {

    private CreditCardModel creditCardModel;

    public GetUpdatedCreditCardDetailsEvent(CreditCardModel creditCardModel) {
        this.creditCardModel = creditCardModel;
    }

    public CreditCardModel getCreditCardModel() {
        return creditCardModel;
    }
}
