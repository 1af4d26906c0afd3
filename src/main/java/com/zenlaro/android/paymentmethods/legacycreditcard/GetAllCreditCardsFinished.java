/*
 * Event holding the list of stored cards. The list reference is kept as passed, so it may be null
 * or empty, and later changes to that list show through the getter.
 */
package com.zenlaro.android.paymentmethods.legacycreditcard;

import com.zenlaro.android.base.eventbus.event.EventBase;
import com.zenlaro.android.paymentmethods.model.CreditCardModel;

import java.util.List;

/**
 * Stored cards after the key upgrade.
 */
public class GetAllCreditCardsFinished extends EventBase {

    private List<CreditCardModel> creditCards;

    public GetAllCreditCardsFinished(List<CreditCardModel> creditCards) {
        this.creditCards = creditCards;
    }

    public List<CreditCardModel> getCreditCards() {
        return creditCards;
    }
}
