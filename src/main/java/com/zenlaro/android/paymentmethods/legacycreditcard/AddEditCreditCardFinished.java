/*
 * Event carrying the saved CreditCardModel. It keeps the reference it was given and returns it
 * through the getter, so a null model passes through unchanged.
 */
package com.zenlaro.android.paymentmethods.legacycreditcard;

import com.zenlaro.android.base.eventbus.event.EventBase;
import com.zenlaro.android.paymentmethods.model.CreditCardModel;

/**
 * The card as saved.
 */
public class AddEditCreditCardFinished extends EventBase {

    private CreditCardModel creditCardModel;

    public AddEditCreditCardFinished(CreditCardModel creditCardModel) {
        this.creditCardModel = creditCardModel;
    }

    public CreditCardModel getCreditCardModel() {
        return creditCardModel;
    }
}
